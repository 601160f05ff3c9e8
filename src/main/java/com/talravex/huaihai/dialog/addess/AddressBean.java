/*
 * Plain data holder for a delivery address: user, recipient, phone, region ids and detailed
 * address text.
 */
package com.talravex.huaihai.dialog.addess;

/**
 * 地理位置id
 */
public class AddressBean {
    public int user_id;
    public String consignee;
    public String tel;
    public String address_str;
    /**
     * 省
     */
    public int province;
    /**
     * 市
     */
    public int city;
    /**
     * 区
     */
    public int district;
    /**
     * 具体
     */
    public String address;
    /**
     * 国家
     */
    public int country;
}
