/*
 * Carries one purchase-request record as public fields, with its pictures as a list of ImageItem;
 * it is Serializable, and writing that list also needs ImageItem to be Serializable.
 */
package com.talravex.huaihai.main.page_min.msg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 求购列表类
 */
public class DemandData implements Serializable {

    public int id;
    public int userId;
    public String name;
    public String manufacturer;
    public String specification;
    public String expirationTime;
    public int quantity;
    public double price;
    public String leaveMessage;
    public String createTime;
    public String updateTime;
    public int read;    // 已读类型，已读-1，未读-0
    public String reply;
    public List<ImageItem> picture;
}
