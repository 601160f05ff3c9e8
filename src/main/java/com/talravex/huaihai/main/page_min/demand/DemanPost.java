/*
 * Carries the purchase-request fields that DemandAddActivity fills, checks and then sends as JSON.
 */
package com.talravex.huaihai.main.page_min.demand;

import java.util.List;

/**
 * 提交求购信息参数
 */
public class DemanPost {
    public String name;
    public String manufacturer;
    public String specification;
    public String expirationTime;
    public int quantity;
    public double price;
    public List<String> picture;
    public String leaveMessage;
}
