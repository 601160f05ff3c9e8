package com.talravex.huaihai.main.page_cart.bean;

/**
 * Full-reduction activity entry, and the field comments give the server meaning of each value.
 */
public class CartManzBean {
    public int id;//活动id
    public String name;//活动名
    public int discount_condition;// return quantity*scale 由数量转化成金额，没转化前的数量
    public String describe;//return diff
    public String current_full;//return quantity
}
