/*
 * Serializable record of one goods entry in public fields: times, prices and text are strings,
 * while ids, counts and limits are ints.
 */
package com.talravex.huaihai.bean.goods;

import java.io.Serializable;

public class GoodsGroup implements Serializable {


    public int id;
    public int goods_id;
    public String article_number;
    public String title;
    public String start_time;
    public String end_time;
    public String price;
    public int quantity;
    public int maximum;
    public int minimum;
    public int people_number;
    public int people_number_virtual;
    public int people_number_actual;
    public int buy_number_actual;
    /**
     * is_enabled is an int while is_join is a boolean, so the two flags are tested differently.
     */
    public int is_enabled;
    public int group_purchase_sale_id;
    public int group_purchase_goods_id;
    public String name;
    public String picture;
    public String manufacturer_name;
    public String specification;
    public String selling_price;
    public String unit;
    public int quantity_virtual;
    public String remarks;
    public String expiration_date;
    public boolean is_join;
}
