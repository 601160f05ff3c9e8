package com.talravex.huaihai.main.page_min.recharge.bean;

/**
 * Plain holder for an order's id, number and payable amount.
 */
public class RecOkBean {

    public String order_id;
    public String order_number;
    public double payableAmount;

}
