/*
 * Serializable since PlaceGift nests lists of it; PlaceGift sums price and joins giftMsg into one
 * line.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;

/**
 * 满赠的一个赠品，下单时按选择提交
 */
public class GiftInfo implements Serializable {

    private String giftMsg;
    private double price;

    public String getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
