/*
 * Serializable quantity and price pair for one price tier. Fields are filled by the setters or by
 * deserialization, and both default to zero.
 */
package com.talravex.huaihai.bean.base;

import java.io.Serializable;

/**
 * 阶梯价：购买数量达到 quantity 时的单价 price
 */
public class LadderPrice implements Serializable {

    private int quantity;
    private double price;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
