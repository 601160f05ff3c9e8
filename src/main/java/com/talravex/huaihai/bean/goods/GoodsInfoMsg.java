/*
 * Serializable title, lable and detail strings.
 */
package com.talravex.huaihai.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合满赠信息
 */
public class GoodsInfoMsg implements Serializable {
    public String title;
    public String lable;
    public String detail;

    /**
     * Builds a new one-element list on each call; a null lable yields a list containing null,
     * never an empty list.
     */
    public List<String> getLable() {
        List<String> list = new ArrayList<>();
        list.add(lable);
        return list;
    }
}
