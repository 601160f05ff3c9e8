package com.talravex.huaihai.module.goods.bean;

/**
 * 推荐商品接口
 */
public class TuijPost {
}
