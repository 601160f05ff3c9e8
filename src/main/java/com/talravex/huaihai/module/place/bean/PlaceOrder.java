/*
 * The result of submitting an order: id, number and amount payable. It is Serializable so
 * OrderPlaceActivity can receive it as an Intent extra and read it back with getSerializableExtra.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;

/**
 * 提交订单的结果，交给下单成功页
 */
public class PlaceOrder implements Serializable {
    private String orderId;
    private String orderNumber;
    /**
     * A double that OrderPlaceActivity formats for display and passes on unchanged to payment.
     */
    private double payableAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }
}
