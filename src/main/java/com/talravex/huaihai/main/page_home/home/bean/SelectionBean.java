package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

/**
 * Description : 功效选品 中医特色 家庭常备 筛选框
 */
public class SelectionBean {
    /**
     * data may be null, so check it before iterating.
     */
    public List<SelectionItem> data;
    public String url;
    public String name;
    public int targetType;
}
