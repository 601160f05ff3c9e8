/*
 * Plain public-field holder for one group-buy goods row, with no logic of its own. It carries
 * virtual and actual counts for people and quantity, minimum and maximum limits, a working
 * quantity in num, and two prices kept as text: the group-buy price and the store price.
 */
package com.talravex.huaihai.main.page_home.zone_all.bean;

public class ZPtListBean {

    public int group_purchase_goods_id;

    public String start_time;

    public int people_number_virtual;
    public int people_number_actual;
    public boolean is_join;
    public boolean isVip;
    public int goods_id;
    public int is_doubling;
    public String expiration_date;
    public String manufacturer_name;
    public String article_number;
    public String picture;
    public int quantity_virtual;
    public String name;
    public String unit;
    public String specification;
    public int num;

    public int maximum;
    public int minimum;

    public int buy_number_actual;
    public int quantity;

    //拼团售价
    public String selling_price;
    //门店售价
    public String price;
    public boolean priceEnable;

    //拼团人数
    public int people_number;
}
