/*
 * Content of the ad-index response; GoodsListActivity uses only specialPoster, shown as its single
 * banner.
 */
package com.talravex.huaihai.main.page_home.goods_list.bean;

import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

public class GoodsTopBean {
    public HomeBanner specialPoster;
}
