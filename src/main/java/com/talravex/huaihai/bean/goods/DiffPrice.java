/*
 * Plain data for one tier, with no logic. For example, number 10 with price 8.5 means that buying
 * 10 or more costs 8.5 each. It is Serializable, like the DiffInfo that holds a list of these
 * tiers.
 */
package com.talravex.huaihai.bean.goods;

import java.io.Serializable;

/**
 * 阶梯价的一档：满 number 件单价 price；unit 由商品单位填入
 */
public class DiffPrice implements Serializable {

    private int number;
    private double price;
    private String unit;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
