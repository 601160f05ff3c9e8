/*
 * Recursive category node: subList holds children of the same type, so the tree is as deep as the
 * data makes it.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 诊所分类，subList 为下级分类
 */
public class CateItem {

    private int id;
    private String categoryName;
    private String icon;
    private int count; //商品种数
    /**
     * Null or empty for a leaf, since no default list is created.
     */
    private List<CateItem> subList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CateItem> getSubList() {
        return subList;
    }

    public void setSubList(List<CateItem> subList) {
        this.subList = subList;
    }
}
