/*
 * Serializable because PlaceAmount holds a list of these.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;

/**
 * 下单可选的发票类型
 */
public class PlaceFap implements Serializable {

    public int id;
    public String name;
}
