/*
 * A plain data holder for one collected goods entry: an id, a name, a specification, a selling
 * price kept as text, a list of Goods.Img entries and the local checked flag, each read and
 * written through a matching getter and setter with no checks.
 */
package com.talravex.huaihai.bean.goods;

import java.util.List;

/**
 * 收藏的商品；checked 为本地勾选状态
 */
public class CollectionGoods {

    private int id;
    private String name;
    private String specification;
    /**
     * Held as a String, so any parsing, formatting or arithmetic on the price falls to the
     * callers.
     */
    private String sellingPrice;
    private List<Goods.Img> list;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<Goods.Img> getList() {
        return list;
    }

    /**
     * Stores the reference passed in, so later changes to that list show through getList.
     */
    public void setList(List<Goods.Img> list) {
        this.list = list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
