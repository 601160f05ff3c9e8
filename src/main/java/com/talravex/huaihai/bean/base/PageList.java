/*
 * Page holder with one data list, null until filled.
 */
package com.talravex.huaihai.bean.base;

import java.util.List;

/**
 * 分页数据，当前页数据在 data 下
 */
public class PageList<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
