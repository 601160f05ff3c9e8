/*
 * Wraps one row for a multi-type list. getItemType returns the type fixed at construction. The row
 * carries either a BaseBean or a list of CartItem groups, plus a click flag.
 */
package com.talravex.huaihai.main.page_cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaseCartBean implements MultiItemEntity {
    public int itemType;
    public BaseBean baseBean;
    public List<CartItem> cartList;
    public boolean isClick;

    public BaseCartBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
