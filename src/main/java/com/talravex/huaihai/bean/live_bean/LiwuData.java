package com.talravex.huaihai.bean.live_bean;

/**
 * Gift catalogue entry; isCleck is local selection state, not part of the payload keys shown.
 */
public class LiwuData {

    /**
     * id : 1
     * name : 花篮
     * icon : https://...
     * integral : 20
     * create_time : 2020-06-19 15:40:20
     * update_time : 2020-06-19 15:40:20
     */

    public int id;
    public String name;
    public String icon;
    /**
     * Integral is the integer cost of this gift, for example 20.
     */
    public int integral;
    public String create_time;
    public String update_time;
    public boolean isCleck;
}
