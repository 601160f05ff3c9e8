/*
 * Each width and height pair gives a slot's aspect ratio: the home banner's 300/750 = 0.4 means
 * 432px tall on a screen 1080px wide.
 */
package com.talravex.huaihai.app;

/**
 * Design sizes (px on a 750 wide design) of the banners and pictures; views keep these ratios
 * against the screen width.
 */
public class Const {
    // 首页轮播
    public static final int HOME_banner_width = 750;
    public static final int HOME_banner_height = 300;
    // 首页新人/活动图
    public static final int HOME_xin_banner_width = 710;
    /**
     * The 710 wide entries are narrower than the 750 wide design.
     */
    public static final int HOME_xin_banner_height = 200;
    // 首页两栏广告
    public static final int HOME_2lc_width = 750;
    public static final int HOME_2lc_height = 360;
    // 首页推荐轮播
    public static final int HOME_reco2_width = 710;
    public static final int HOME_reco2_height = 280;
    // 活动页广告
    public static final int Activit_banner_width = 750;
    public static final int Activit_banner_height = 300;
    // 促销专区广告
    public static final int Promotion_banner_width = 710;
    public static final int Promotion_banner_height = 300;
}
