/*
 * Holds one line of a placed order: the goods' name, specification, maker, picture and expiry; the
 * list price and the price actually paid; the ordered and shipped quantities; an inspection report
 * link; and the gifts that came with the line. All fields are plain values with no logic, and the
 * nested GiveView describes a single gift.
 */
package com.talravex.huaihai.bean.goods;

import java.util.List;

/**
 * 订单中的商品；orderType 由订单状态填入
 */
public class OrderGoods {

    private int id;
    private String name;
    private String specification;
    private String manufacturerName;
    private String picture;
    private String expirationTime;
    /**
     * Unit price before discounts; discountPrice, below, holds the price after them.
     */
    private double sellingPrice;
    private double discountPrice; //到手价
    /**
     * Quantities are doubles, so fractional amounts are kept exactly as sent.
     */
    private double quantity;
    /**
     * Kept apart from quantity because the two can differ; for example, 10 ordered and 8 shipped.
     */
    private double deliveryQuantity; //实际出库数量
    private String reportUrl; //检验报告
    /**
     * Holds the order's status code; it is 0 until set.
     */
    private int orderType;
    /**
     * Null when no gifts were sent; each entry names one gift and its count.
     */
    private List<GiveView> giveaways;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(double deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    public void setGiveaways(List<GiveView> giveaways) {
        this.giveaways = giveaways;
    }

    /**
     * One gift given with this order line: its name and how many were given.
     */
    public static class GiveView {

        private String giftName;
        /**
         * A double, like the other quantities; for example, 2.0 for two gifts.
         */
        private double giftNumber;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public double getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(double giftNumber) {
            this.giftNumber = giftNumber;
        }
    }
}
