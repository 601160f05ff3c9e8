/*
 * One flash sale item with ids, stock counts, prices as strings, dates and a status code.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class SaleList {
    /**
     * Integer fields here are null when absent, while the int fields status and isShowPrice
     * default to 0.
     */
    public Integer flashSaleInfoId;
    public String description;
    public Integer uniqueId;
    public Integer piece;
    public String price;
    public Integer total;
    public String expirationTime;
    public Integer quantity;
    public Integer packages;
    public String originalPrice;
    /**
     * An int code next to the boolean priceEnable, so two separate fields bear on price display.
     */
    public int isShowPrice;
    public boolean priceEnable;
    public Integer id;
    public String picture;
    public Integer maximum;
    public String manufacturerName;
    public String createTime;
    public String updateTime;
    public String specification;
    public int status;
    public String expirationDate;
    public String unit;
    public String name;

}
