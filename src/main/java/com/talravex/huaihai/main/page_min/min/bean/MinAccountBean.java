/*
 * Plain field holder: two String values, an int coupon count and four int order fields.
 */
package com.talravex.huaihai.main.page_min.min.bean;

public class MinAccountBean {
    public String intel;
    public String money;
    public int coupon;
    public int all_order;
    public int dfk_order;
    public int yqx_order;
    public int dsh_order;

}
