/*
 * Carries one shipment's delivery company and delivery number as plain get/set fields with no
 * logic; both stay null until set.
 */
package com.talravex.huaihai.bean.common;

/**
 * 物流信息
 */
public class WuliuItem {

    private String deliveryCompany;
    private String deliverySn;

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }
}
