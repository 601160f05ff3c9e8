/*
 * Groups a list of HomeBanner entries with a list of HomeUnit entries.
 */
package com.talravex.huaihai.bean.common;

import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class NewBrandBean {
    public List<HomeBanner> banner;
    public List<HomeUnit> list;

}
