/*
 * Unlike the order beans it is not Serializable, so it cannot be passed as a Serializable extra.
 */
package com.talravex.huaihai.module.place.bean;

/**
 * 支付方式：type 为支付方式代码，select 为 1 时选中
 */
public class SpayBean {

    public int type;
    public int select;
}
