/*
 * Section data with a name, title, link and target type, plus its item list and a separate list of
 * banners.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import com.talravex.huaihai.bean.common.HomeItem;

import java.util.List;

/**
 * Description : 首页推较 左右滑动部分 及 更多标题
 */
public class HomeRecoBean {
    public String name;
    public String title;
    public String url;
    public List<HomeItem> list;
    public int targetType;
    public List<HomeBanner> banner;
}
