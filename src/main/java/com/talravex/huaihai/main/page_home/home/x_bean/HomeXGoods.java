/*
 * Goods item for home lists; HomeMsAdapter reads pic, price, listPrice, name and specification.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

public class HomeXGoods {
    public int id;
    public String name;
    public String specification;
    public String remark;
    public int quantity;
    public String create_time;
    public String price;
    public String pic;
    public String crossed_price;
    public String price_range; //价格区间


    public String listPrice;

    /**
     * Defaults to true, so both prices show unless the data sets it false.
     */
    public boolean priceEnable = true;

}
