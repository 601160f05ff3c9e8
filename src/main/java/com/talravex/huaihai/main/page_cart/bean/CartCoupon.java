/*
 * Holds coupon and non-coupon amounts, both starting at 0, and a message.
 */
package com.talravex.huaihai.main.page_cart.bean;

public class CartCoupon {
    public double couponAmount = 0;
    public double unCouponAmount = 0;
    public String msg;
}
