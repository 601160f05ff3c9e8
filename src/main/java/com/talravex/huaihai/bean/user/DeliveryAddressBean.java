package com.talravex.huaihai.bean.user;

/**
 * One delivery address with recipient, phone, district and detail line.
 */
public class DeliveryAddressBean {
    public String consignee;//收货人
    public String mobile;//收获电话
    public String district;//所在地区
    public String address;//详细地址
}
