/*
 * Credit-period order summary: orderId and orderNumber are both Strings, payableAmount is a double
 * that reads 0.0 until set, and createTime is an unparsed String.
 */
package com.talravex.huaihai.bean.common;

/**
 * 账期订单
 */
public class OrderPeriod {

    /**
     * Kept apart from orderNumber; this class never derives one from the other.
     */
    private String orderId;
    private String orderNumber;
    private double payableAmount;
    private String createTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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
}
