package com.talravex.huaihai.main.page_min.recharge.bean;

/**
 * Plain data for one recharge option, plus its selection flag.
 */
public class RecListBean {

    public int id;
    public double recharge_amount;
    public String type;
    public String prize;

    public boolean isClick;
}
