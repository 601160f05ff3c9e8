/*
 * Serializable entry for a past session with an int id, anchor, avatar, cover, creation time,
 * title, room id, duration and url.
 */
package com.talravex.huaihai.bean.live_bean;

import java.io.Serializable;

public class VideoListHBBean implements Serializable {

    /**
     * id : 833
     * create_time : 2020-06-22 15:04:02
     * title : 直播赶集网无敌的
     * room_id : 67177_jbs5wpl4
     * duration : 3600
     */

    public int id;
    public String anchor_name;
    public String avatar;
    public String cover;
    public String create_time;
    public String title;
    public String room_id;
    /**
     * Kept as text; the sample above shows the whole number 3600.
     */
    public String duration;
    public String url;
}
