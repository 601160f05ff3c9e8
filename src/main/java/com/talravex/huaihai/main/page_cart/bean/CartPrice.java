/*
 * Holds cart totals as doubles. The two getters return price and couPrice as strings through
 * Tools.subZeroAndDot.
 */
package com.talravex.huaihai.main.page_cart.bean;

import com.talravex.huaihai.tools.Tools;

public class CartPrice {
    //总价
    public double price = 0;
    //有优惠券的价格
    public double couPrice = 0;
    //冇优惠券的价格
    public double noCouPrice = 0;

    public String getPrice() {
        return Tools.subZeroAndDot(price);
    }

    public String getCouPrice() {
        return Tools.subZeroAndDot(couPrice);
    }
}
