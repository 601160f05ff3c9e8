package com.talravex.huaihai.module.goods.bean;

/**
 * 商品详情推荐商品
 */
public class GdelTuijBean {
}
