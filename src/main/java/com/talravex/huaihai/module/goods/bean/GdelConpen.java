/*
 * Serializable holder of coupon data: ids, amounts, money and price values, texts, timestamps kept
 * as strings, a count and a received flag, all public fields.
 */
package com.talravex.huaihai.module.goods.bean;

import java.io.Serializable;

public class GdelConpen implements Serializable {

    public int activityId;
    public double amount;
    public int couponType;
    public String createdAt;
    public String description;
    public int id;
    public String name;
    public String remarks;
    public String updatedAt;
    public double money;
    public boolean receive;
    public int number;
    public double price;
    public String text_string;
}
