/*
 * Holds three banners named for a left, an upper right and a lower right slot.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class HomeImgPart {
    public HomeBanner left;
    public HomeBanner right_up;
    public HomeBanner right_down;
}
