/*
 * Carries one goods entry for the add-to-cart pop-up as public fields and exposes it through the
 * IGood interface. Most getters return a field as it is. getMiddleNum, getMaxNum and getPieceNum
 * replace unset or out-of-range values with fallbacks, so quantity steps and limits stay usable.
 * getBuyMax still returns the raw maximum. Extra key and message rows are kept in itemList as
 * PopAddItemBean entries.
 */
package com.talravex.huaihai.main.page_home.currency;

import com.talravex.huaihai.bean.goods.DiffInfo;
import com.talravex.huaihai.bean.goods.IGood;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean implements IGood {
    public int id;
    public int goodsId;
    public String name;
    public String specification;
    public String imgUrl;
    public String licenseNumber;
    public String manufacturerName;
    public String dosageForm;
    public String marketPrice;
    public String sellingPrice;
    public String after_discount_price;
    public int restriction;
    public String expirationDate;
    public DiffInfo promotionInfo;
    public int promotionMaximum;
    public int cartBasketType;
    public String unit;
    public Double couponPrice;
    public double stepValue;
    public double quantity;
    public double maximum;
    public double piece;
    public double minimum;
    public int packages;
    public List<PopAddItemBean> itemList = new ArrayList<>();
    public boolean priceEnable;
    public List<String> label = new ArrayList<>();
    @Override
    public double stepValue() {
        return stepValue;
    }

    @Override
    public double getMiddleNum() {
        // Packages below 1 count as 1, so a value of 0 or -3 gives 1 while 12 gives 12.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public double getMaxNum() {
        // A negative maximum is treated as no limit and becomes 9999999; zero and positive values
        // pass through unchanged.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        // A piece count of zero or less falls back to getMiddleNum: piece 0 with packages 12 gives
        // 12, and with packages 0 it gives 1.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public String getName() {
        return name;
    }
    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }


    @Override
    public double getBuyMax() {
        // Unlike getMaxNum, this returns the stored maximum even when it is negative.
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        return "" + sellingPrice;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int Restriction(){
        return restriction;
    }
}
