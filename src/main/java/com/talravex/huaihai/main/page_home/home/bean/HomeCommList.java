package com.talravex.huaihai.main.page_home.home.bean;

/**
 * 首页定制广告
 */
public class HomeCommList {
}
