/*
 * Immutable payment-result value: both fields come only from the constructor, and status 0 means
 * paid while any other value does not.
 */
package com.talravex.huaihai.bean.common;

/**
 * 支付结果事件：status 0 为已支付
 */
public class OrderPay {

    private int status;
    private String orderNumber;

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
