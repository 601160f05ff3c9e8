/*
 * Collects the data for each home page section: navigation, banners, coupons, brands, ad slots,
 * group buys, broadcasts, entries and the flash sale. Two getters apply rules on read: one
 * defaults the entry count, the other filters the recommendation banners.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.common.HomeNav;
import com.talravex.huaihai.main.page_home.home.quee.MqrqussList;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页各模块数据
 */
public class NewHomeItem {

    public List<HomeNav> nav;                 // 导航栏
    public List<HomeBanner> banner;            // 顶部轮播
    public List<HomeItem> coupon;             // 优惠券
    public BrandBean brand;                   // 品牌
    public List<HomeBanner> index_content;
    public List<HomeBanner> index_under_item; // 顶部导航
    public List<PtBean> groupPurchase;
    public List<HomeBanner> mainpushmiddle;   // 两图切换
    public List<HomeBanner> recommendPic;     // 位推荐位图片
    public List<HomeBanner> promotional;      // 精品推荐
    public List<HomeBanner> mainpushappA;     // 固定推荐位广告
    public List<HomeBanner> mainpushappB;     // 固定推荐位广告
    public List<HomeBanner> mainpushappC;     // 固定推荐位广告
    public List<HomeBanner> mainpushappD;     // 固定推荐位广告
    public List<HomeBanner> customize;     // 定制推荐广告
    public List<HomeBanner> middle_diy;

    public List<MqrqussList> Broadcast;
    public List<HomeEntry> app_entry;

    public int app_entry_num;
    // 未返回时默认 4 个入口
    public int getApp_entry_num() {
        // An explicit 0 cannot be told apart from an unset field, so both give 4; a value such as
        // 6 passes through unchanged.
        if (app_entry_num == 0) {
            return 4;
        }
        return app_entry_num;
    }

    public List<OtherPosition> otherPosition;

    public IndexFlashSale index_flash_sale;

    public List<HomeBanner> getListTj() {
        List<HomeBanner> list = new ArrayList<>();
        // Only the first banner's goods list is checked: if it is null or empty the result is
        // empty even when later banners have goods. Otherwise every banner is added, and a new
        // list is always returned, so callers never get null.
        if (!ListUtils.isEmpty(promotional) && !ListUtils.isEmpty(promotional.get(0).list)) {
            list.addAll(promotional);
        }
        return list;
    }

}
