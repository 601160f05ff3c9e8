/*
 * Holds the goods shown together on one banner slide; GoodsMsListBannerAdapter lays them out in a
 * three-column grid.
 */
package com.talravex.huaihai.main.page_home.home.view.ms_list;

import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

public class BannerMsBean {


    public List<HomeXGoods> list;

    public BannerMsBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerMsBean() {
    }
}
