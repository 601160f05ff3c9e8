/*
 * Screen callbacks that CartModel drives: load, failure, data and empty states, list redraw,
 * totals, leaving edit mode and coupon tips.
 */
package com.talravex.huaihai.main.page_cart.low_cart;

import androidx.fragment.app.FragmentManager;

import com.talravex.huaihai.bean.common.CouponItem;

import java.util.List;

/**
 * @描述: view 接口
 */
public interface CartView {
    void updateData();
    void showLoad();
    void showLoading();
    void showData();
    void showEMPTY();
    void showFaill();
    /**
     * newSumPrice receives computer's lastPrice, which is -1 when no preview price applies.
     */
    void showSumPrice(boolean isAllCheck, double sumPrice, double newSumPrice,double couponPrice);
    void hideEditUnit();
    FragmentManager getFragmentMangeTo();
    void showCouponTip(boolean hasTip,String tipMessage);
    void showCoupon(List<CouponItem> couponItems);

}
