/*
 * Carries a goods item's promotion pricing: price_type picks the mode, and differential_price
 * lists the tier steps. It is Serializable, so it can be put in an Intent or a Bundle together
 * with the goods.
 */
package com.talravex.huaihai.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 促销价格信息：price_type 为 1 时按 differential_price 的阶梯价
 */
public class DiffInfo implements Serializable {

    private int price_type;
    private List<DiffPrice> differential_price;

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public List<DiffPrice> getDifferential_price() {
        return differential_price;
    }

    public void setDifferential_price(List<DiffPrice> differential_price) {
        this.differential_price = differential_price;
    }
}
