/*
 * Plain data holder for a custom home section: title, image, link and target settings, backdrop
 * image and color, and its HomeXGoods list.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

import java.util.List;

public class HomeDiyTitle {
    public String title;
    public String img;
    public String name;
    public String url;
    public String img_backdrop;
    public String color_backdrop;
    public int target_type;
    public int goods_package_id;
    public int new_tab;
    public int statistics;
    public List<HomeXGoods> list;
    public String params;
}
