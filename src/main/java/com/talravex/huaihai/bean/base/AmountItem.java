/*
 * Immutable row of an amount breakdown, set only by the constructor.
 */
package com.talravex.huaihai.bean.base;

/**
 * 金额明细的一行：type 为 1 时加、-1 时减、0 只显示
 */
public class AmountItem {

    private String name;
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
