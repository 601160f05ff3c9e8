/*
 * Root holder for a cart result: coupon amounts, CartItem groups and FullListBean entries.
 */
package com.talravex.huaihai.main.page_cart.bean;

import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;

import java.util.List;

public class CartRoot {
    public CartCoupon coupon;
    public List<CartItem> list;
    public List<FullListBean> join_full_combination;//购物车活动返回是否参加活动
}
