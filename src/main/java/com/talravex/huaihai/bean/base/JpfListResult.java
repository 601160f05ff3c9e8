/*
 * Generic wrapper whose one list field carries the items; it stays null until set.
 */
package com.talravex.huaihai.bean.base;

import java.util.List;

/**
 * 列表数据，数据在 list 下
 */
public class JpfListResult<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
