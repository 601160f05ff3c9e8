/*
 * Holds one payment method's type, display name and alias as public strings.
 */
package com.talravex.huaihai.module.pay;

/**
 * 支付方式
 */
public class PayStateBean {
    //类型
    public String type;
    public String name;
    public String alias_name;

    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {
    }
}
