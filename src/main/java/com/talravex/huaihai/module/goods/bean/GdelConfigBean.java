/*
 * Carries one public image URL string, set and read directly with no logic.
 */
package com.talravex.huaihai.module.goods.bean;

/**
 * 购物详情配置
 */
public class GdelConfigBean {
    public String buy_after_imageurl;
}
