/*
 * Holds the page request's content, one field per section; ChineseHerbNewGoods is a single
 * HomeBanner whose list feeds the main list.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.bean;

import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class ChRootBean {
    //新品上市
    public HomeBanner ChineseHerbNewGoods;
    //精品推荐
    public List<HomeBanner> ChineseHerbCustomize;
    //广告
    public List<HomeBanner> ChineseHerbBanner;
    //快捷导航
    public List<HomeBanner> ChineseHerbNavigation;
    //临床专栏
    public List<HomeBanner> ChineseHerbClinicColumn;
    //道地药材
    public List<HomeBanner> ChineseHerbAuthenticMedicinalMaterials;
}
