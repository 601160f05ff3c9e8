/*
 * Recharge option pairing the amount credited with the price paid. For example, denomination 100
 * with sellingPrice 95.
 */
package com.talravex.huaihai.bean.common;

/**
 * 充值套餐
 */
public class Deposit {

    private int id;
    private double denomination; //充值金额
    private double sellingPrice; //售价

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
