/*
 * Groups five named home page sections, each held as a single HomeBanner rather than a list.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class HomeCommOther {

    // 中医特色
    public HomeBanner chineseMedicine;

    // 家庭常备
    public HomeBanner familyHealth;

    // 上新专区
    public HomeBanner newArrivals;

    // 热销季节
    public HomeBanner hotSeason;

    // 诊所优选
    public HomeBanner clinicSpecial;

}
