/*
 * Holds the goods for one banner page; the banner builders fill one instance from each chunk
 * returned by ListUtils.splitList.
 */
package com.talravex.huaihai.main.page_home.home.view.act_list;

import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

public class BannerActBean {

    public List<HomeXGoods> list;

    public BannerActBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerActBean() {
    }
}
