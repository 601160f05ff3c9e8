/*
 * Value-added service order row: name, price, payment and status codes and creation time, with
 * sellingPrice held as a double, unlike the String prices in HomeItem.
 */
package com.talravex.huaihai.bean.common;

/**
 * 增值服务订单
 */
public class OrderRecharge {

    private String name;
    private String orderNumber;
    private double sellingPrice;
    /**
     * An unset order reads 0, so it shows as unpaid.
     */
    private int payment; //已付款-1
    /**
     * For example status -2 is cancelled, while 0 is not.
     */
    private int status; //小于 0 为已取消
    /**
     * Kept as an unparsed String.
     */
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
