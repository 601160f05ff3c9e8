package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;

/**
 * 提交订单的结果，交给下单成功页
 */
public class PlaceOrder implements Serializable {
}
