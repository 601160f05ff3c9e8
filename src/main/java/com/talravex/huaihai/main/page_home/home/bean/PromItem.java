/*
 * Groups the recommendation section data: title tabs, banners, entry banners, coupon items and an
 * alert string.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import com.talravex.huaihai.bean.common.HomeItem;

import java.util.List;

public class PromItem {

    public List<PromTitleBean> promotionalInfo;
    public List<HomeBanner> promotionalBanner;
    public List<HomeBanner> promotionalEntry;      // 精品推荐的 导航
    public List<HomeItem> promotionalCoupon;      // 精品推荐的 优惠券
    public String alert;

}
