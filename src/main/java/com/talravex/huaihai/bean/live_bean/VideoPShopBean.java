/*
 * Serializable shop product shown in a live room, exposing its quantity rules through IGood. The
 * numeric getters widen the int fields packages, maximum, minimum and piece to double, parse the
 * stock count from the quantity string, and pass restriction and stepValue through unchanged.
 * getBuyMax differs from getMaxNum only in swapping a negative maximum for a large fixed cap.
 */
package com.talravex.huaihai.bean.live_bean;

import com.talravex.huaihai.bean.goods.IGood;

import java.io.Serializable;
import java.util.List;

public class VideoPShopBean implements Serializable, IGood {


    /**
     * is_zbz : 0
     * cartBasketStatus : 0
     * name :
     * goodsId : 9065
     * giftPrice : 0
     * is_double : 2
     * vipPrice : 0
     * vipNumber : 0
     * expirationDate : 0
     * type : 1
     * restriction : 1
     * specification : 红皮五花肉 3-5斤
     * maximum : 999977
     * liveRoomId : 1
     * expirationTime :
     * sequence : 4
     * price : 20.0
     * piece : 10
     * stepValue : 0.1
     * label : ["78折优惠"]
     * giftDesc :
     * promotionType : 0
     * num : 99007
     * id : 266528
     * is_show_price : 0
     * is_gift_purchase : 0
     * packages : 200
     * selling_price : 30
     * limit_num : 0
     * tags : []
     * promotionMaximum : 0
     * minimum : 20
     * quantity : 112218
     */

    public int is_zbz;//是整箱，0不是
            public int cartBasketStatus;
    public String name;
    public String goodsId;
    public double giftPrice;
    public int is_double;//是否有双计量，2有
    public double vipPrice;
    public int vipNumber;
    public String expirationDate;
    public String type;
    public int restriction;
    public String specification;
    /**
     * An int here, while NumBean keeps the same quantity fields as doubles; the getters below
     * widen them.
     */
    public int maximum;
    public String liveRoomId;
    public String expirationTime;
    public String sequence;
    /**
     * Both price and selling_price are kept as text; nothing in this class converts them to
     * numbers.
     */
    public String price;
    public int piece;
    public double stepValue;
    public String giftDesc;
    public int promotionType;
    public int num;
    public String id;
    public int is_show_price;
    public String thumbnail;
    public int is_gift_purchase;
    public int packages;
    public String manufacturerName;
    public String selling_price;
    public int limit_num;
    public int promotionMaximum;
    public int minimum;
    /**
     * Stock count as text; getStockNum parses it on every call, so it must hold a numeric string
     * such as the sample's 112218.
     */
    public String quantity;
    public List<String> label;
    public List<String> tags;

    @Override
    public double getMiddleNum() {
        // Returns packages as the middle quantity; the sample's 200 comes back as 200.0.
        return packages;
    }

    @Override
    public double getMaxNum() {
        // Returns maximum unmodified, negatives included; getBuyMax is the variant that replaces
        // negative values.
        return maximum;
    }

    @Override
    public double getMinNum() {
        // Widens minimum, so the sample's 20 comes back as 20.0.
        return minimum;
    }

    @Override
    public double getPieceNum() {
        // Widens piece, so the sample's 10 comes back as 10.0.
        return piece;
    }

    @Override
    public double getStockNum() {
        // Parses the string quantity; a null value throws NullPointerException, a non-numeric one NumberFormatException.
        return Double.parseDouble(quantity);
    }

    @Override
    public double getBuyMax() {
        // a negative maximum means no purchase limit
        if (maximum < 0) {
            // For example, maximum -1 returns 9999999.0. Zero is not negative, so a maximum of 0
            // falls through and returns 0.0.
            return 9.999999E06;
        }
        return maximum;
    }

    @Override
    public int Restriction() {
        // Passes restriction through unchanged; the sample value is 1.
        return restriction;
    }

    @Override
    public double stepValue() {
        // Returns the stepValue field as is, 0.1 in the sample.
        return stepValue;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public int getCartBasketType() {
        return 0;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    @Override
    public String getImg() {
        return null;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public boolean isPriceEnable() {
        return false;
    }
}
