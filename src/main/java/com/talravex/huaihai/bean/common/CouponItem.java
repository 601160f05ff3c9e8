/*
 * Serializable coupon record holding display texts, two amounts as doubles, validity dates as
 * unparsed strings, a claim limit and several integer flags. The class only stores values: nothing
 * here checks the dates, compares an amount with useCondition or enforces limitedQuantity. Every
 * field has a plain getter and setter.
 */
package com.talravex.huaihai.bean.common;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponItem implements Serializable {

    private int id;
    private String name;
    private String title;
    private String description;
    private double denomination; //面额
    private double useCondition; //满多少可用
    /**
     * The start and end dates are plain strings; nothing here parses or orders them.
     */
    private String useStartDate;
    private String useEndDate;
    private int limitedQuantity; //可领张数
    private int receive; //已领取-1，未领取-0
    /**
     * Kept apart from receive. This class gives its values, and those of status, no meaning.
     */
    private int receiveStatus;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(double useCondition) {
        this.useCondition = useCondition;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
