/*
 * Wrapper around a single CouponItem, null until set.
 */
package com.talravex.huaihai.bean.common;

/**
 * 我的优惠券
 */
public class CouponStatus {

    private CouponItem couponInfo;

    public CouponItem getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponItem couponInfo) {
        this.couponInfo = couponInfo;
    }
}
