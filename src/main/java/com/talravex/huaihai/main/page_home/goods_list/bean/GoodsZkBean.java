/*
 * Serializable holder for a single discount value, so it can be passed in intents or bundles.
 */
package com.talravex.huaihai.main.page_home.goods_list.bean;

import java.io.Serializable;

public class GoodsZkBean implements Serializable {
    public double discount;
}
