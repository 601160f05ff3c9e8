/*
 * Serializable because PlaceAmount, also Serializable, holds a list of these.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;

/**
 * 下单可选的活动优惠
 */
public class DiscInfo implements Serializable {

    public int id;
    public String name;
}
