/*
 * Serializable-free bundle of coupons sold as one item. It holds a face amount and a selling price
 * as doubles, a purchase flag and an end date.
 */
package com.talravex.huaihai.bean.common;

/**
 * 优惠券包
 */
public class CouponPack {

    private int id;
    private String title;
    private double denomination;
    private double sellingPrice;
    private int receive; //已购买-1
    /**
     * The end date is kept as unparsed text.
     */
    private String receiveEndDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }
}
