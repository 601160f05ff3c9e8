/*
 * One goods entry, whose price is held twice: as a double and as a separate string.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class GoodsAdd {
    public int goods_id;
    public int id;
    public String manufacturer_name;
    public boolean priceEnable;
    public String name;
    public String specification;
    public String thumbnail;
    public double price;
    public String selling_price;
}
