/*
 * Named group of HomeItem entries with a mutable click flag.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import com.talravex.huaihai.bean.common.HomeItem;

import java.util.List;

public class SelectionItem {
    public String name;
    public List<HomeItem> list;
    public boolean isClick;
}
