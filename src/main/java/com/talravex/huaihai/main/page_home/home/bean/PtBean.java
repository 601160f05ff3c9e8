/*
 * One item keyed by id, group_purchase_sale_id and goods_id, with display text, and price and unit
 * as strings.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class PtBean {

    public int id;
    public int group_purchase_sale_id;
    public int goods_id;
    public String name;
    public String manufacturer_name;
    public String picture;
    public String price;
    public String unit;
    public String specification;

}
