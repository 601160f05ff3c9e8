/*
 * Holds one goods line on the order confirmation page, before the order is placed: the description
 * fields, the unit price and the price after discounts, the amount taken from the cart, an
 * inspection report link, and the gifts the line earns. This class and its nested GiftGoods are
 * Serializable, so a whole list of lines can be put in an Intent or a Bundle.
 */
package com.talravex.huaihai.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单中的商品
 */
public class PlaceGoods implements Serializable {

    private int id;
    private String name;
    private String specification;
    private String manufacturerName;
    /**
     * A single image string for the line, where OrderGoods uses picture instead.
     */
    private String thumbnail;
    private String expirationDate;
    /**
     * Unit price before discounts; discountPrice holds the price the buyer will pay.
     */
    private double price;
    private double discountPrice; //到手价
    /**
     * How many of the goods the cart holds for this line, stored as a double like the other
     * quantities.
     */
    private double cartNumber;
    private String reportUrl; //检验报告
    private List<GiftGoods> giftGoodsViews; //赠品

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    /**
     * One gift attached to the line, with a free-text remark, how many are given and the gift's
     * own price.
     */
    public static class GiftGoods implements Serializable {

        private String name;
        private String remark;
        /**
         * Gift count as a double; for example, 1.0 for a single gift.
         */
        private double giveawayQuantity;
        /**
         * Kept as a separate value from the line's price and discountPrice.
         */
        private double giftPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public void setGiveawayQuantity(double giveawayQuantity) {
            this.giveawayQuantity = giveawayQuantity;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }
    }
}
