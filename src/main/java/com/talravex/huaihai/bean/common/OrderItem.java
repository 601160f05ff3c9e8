/*
 * One row of an order list: status and payment codes, payable amount, times, seller name, picture
 * and id lists for the goods, plus any electronic invoice links. It is lighter than OrderCommon
 * and holds its id as a String rather than an int.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 订单列表项
 */
public class OrderItem {

    private String id;
    private String orderNumber;
    private int category;
    /**
     * status, payment and paymentMethod are ints that read 0 until set; this class gives them no
     * meaning.
     */
    private int status;
    private int payment;
    private int paymentMethod;
    private double payableAmount;
    /**
     * createTime and cancelTime are Strings with no parsing here; cancelTime stays null if never
     * set.
     */
    private String createTime;
    private String cancelTime;
    private String businessName;
    /**
     * Int, 0 when the value is absent.
     */
    private int ywyId;
    /**
     * A single String; nothing here splits it into parts.
     */
    private String deliveryInfo;
    /**
     * Boolean read through isPayImgFlag rather than a get prefix; false until set.
     */
    private boolean payImgFlag;
    /**
     * goodsPictures and goodsIds are separate lists and nothing here ties them by index, so their
     * sizes can differ.
     */
    private List<String> goodsPictures;
    private List<Integer> goodsIds;
    /**
     * A list, so one order row can carry several invoice entries; null until set.
     */
    private List<ElectronicInvoice> electronicInvoice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getYwyId() {
        return ywyId;
    }

    public void setYwyId(int ywyId) {
        this.ywyId = ywyId;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public boolean isPayImgFlag() {
        return payImgFlag;
    }

    public void setPayImgFlag(boolean payImgFlag) {
        this.payImgFlag = payImgFlag;
    }

    public List<String> getGoodsPictures() {
        return goodsPictures;
    }

    public void setGoodsPictures(List<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public List<ElectronicInvoice> getElectronicInvoice() {
        return electronicInvoice;
    }

    public void setElectronicInvoice(List<ElectronicInvoice> electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }

    /**
     * Static nested holder of one invoice link String, created without an OrderItem instance.
     */
    public static class ElectronicInvoice {

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
