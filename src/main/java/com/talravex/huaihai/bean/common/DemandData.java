/*
 * Serializable purchase-request record. expirationTime, leaveMessage and picture are public, so
 * they can be set directly as well as through accessors; picture has no accessor at all. Dates are
 * kept as strings, and price is a double.
 */
package com.talravex.huaihai.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 求购列表类
 */
public class DemandData implements Serializable {

    private int id;
    private String name;
    private String manufacturer;
    private String specification;
    /**
     * Public as well as reachable through getExpirationTime and setExpirationTime, so direct
     * writes skip the setter.
     */
    public String expirationTime;
    private int quantity;
    private double price;
    public String leaveMessage;
    private String createTime;
    private int read; //已读类型，已读-1，未读-0
    /**
     * Stays null until a reply is set.
     */
    private String reply;
    /**
     * Serializing a DemandData also serializes this list, which succeeds only if ImageItem is
     * serializable.
     */
    public List<ImageItem> picture;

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

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
