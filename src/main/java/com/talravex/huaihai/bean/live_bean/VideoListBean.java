/*
 * Serializable list entry for one live session: online count, start and creation times, duration,
 * anchor, cover, title, room id and a single url string.
 */
package com.talravex.huaihai.bean.live_bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {

    /**
     * online : 150
     * preset_start_time : 2020-07-09 17:00:00
     * duration : 450
     * id : 859
     * is_live : 1
     * anchor_name : test
     * create_time : 2020-07-09 16:59:48
     * title : 美团外卖什么都好美
     * room_id : 9448_a1sddfw
     */

    public String online;
    public String preset_start_time;
    public String duration;
    public String id;
    public String avatar;
    public String cover;
    public int is_live;
    /**
     * One plain string, unlike VideoDelBean, which nests its play addresses in a LiveUrl.
     */
    public String url;
    public String anchor_name;
    public String create_time;
    public String title;
    public String room_id;
}
