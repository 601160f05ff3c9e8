/*
 * A delivery address with its freight details. consignee, mobile, district and address are public
 * and also have getters and setters, so values can be read or written either way with the same
 * result. click is never set from input here; it defaults to false and is changed by whoever marks
 * an address as chosen.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;

/**
 * 收货地址；click 为本地选中状态
 */
public class PlaceAddress implements Serializable {

    /**
     * Kept as a string id and compared as text, not as a number.
     */
    private String address_id;
    public String consignee;
    public String mobile;
    public String district;
    public String address;
    private String expressDeliveryName;
    private String freightDescription; //运费说明
    /**
     * Stored as an int code, not a boolean; it defaults to 0 when never set.
     */
    private int isNewCustomer;
    /**
     * Not transient, so the selection state travels with the object when it is serialized into an
     * Intent or Bundle.
     */
    private boolean click;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public void setExpressDeliveryName(String expressDeliveryName) {
        this.expressDeliveryName = expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public void setFreightDescription(String freightDescription) {
        this.freightDescription = freightDescription;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public void setIsNewCustomer(int isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
