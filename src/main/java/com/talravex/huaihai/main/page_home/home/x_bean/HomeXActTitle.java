/*
 * Time-boxed activity with styling and goods; HomeMsView drives its countdown from these fields.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

import java.util.List;

public class HomeXActTitle {
    /**
     * HomeMsView reads this as the server clock; it and startTime and endTime use yyyy-MM-dd
     * HH:mm:ss.
     */
    public String now;
    public String startTime;
    public String endTime;

    public String title;
    public String img;
    public int target_type;
    public String url;
    public String img_backdrop;
    public String color_backdrop; //背景色

    public List<HomeXGoods> list;


}
