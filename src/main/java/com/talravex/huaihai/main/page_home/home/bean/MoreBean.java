/*
 * Pairs a category list with a goods list.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {
    public List<CateBean> category;
    public List<Goods> list;

    /**
     * Both lists start empty rather than null, so callers can iterate or add at once unless they
     * later replace them.
     */
    public MoreBean() {
        category = new ArrayList<>();
        list = new ArrayList<>();
    }
}
