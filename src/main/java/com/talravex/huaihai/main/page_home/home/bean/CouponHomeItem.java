/*
 * Holds one home-page coupon as loaded: id, title, amount and limit can only be read, and only the
 * received flag can change after loading.
 */
package com.talravex.huaihai.main.page_home.home.bean;

/**
 * 首页未领取的优惠券
 */
public class CouponHomeItem {

    private int id;
    private String title;
    private double denomination;
    private int limitedQuantity;
    private boolean receive;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDenomination() {
        return denomination;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
