/*
 * Serializable name-and-value pair held in two public strings.
 */
package com.talravex.huaihai.bean.goods;

import java.io.Serializable;

public class GoodsDetailDesc implements Serializable {

    public String name;
    public String value;

}
