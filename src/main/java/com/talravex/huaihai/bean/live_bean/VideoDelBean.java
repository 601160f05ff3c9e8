/*
 * Serializable detail record for one live room: anchor and goods details, status and live flags,
 * IM group and signature, like and online counts, playback addresses nested in a LiveUrl, and a
 * separate long time value.
 */
package com.talravex.huaihai.bean.live_bean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {


    /**
     * goods_title : 南欧比娜奶糕
     * status : 3
     * preset_start_time : 2020-07-23 10:15:48
     * expected_duration : 00:01
     * id : 1375
     * is_set_nickname : true
     * im_group : @TGS#aREY33TFY
     * uid : 52778
     * is_live : 0
     * delay_time : 1595587117454
     * give_like_num : 10
     * show_real_name : false
     * anchor_id : 67168
     * online : 60
     * goods_id : 9147
     */

    public String anchor_name;
    public String goods_title;
    public String cover;
    public int status;
    public String preset_start_time;
    /**
     * Kept as a String even though the sample above shows a plain number, so any reader that needs
     * arithmetic must parse it first.
     */
    public String delay_time;
    /**
     * A String here, while VideoListHBBean stores its id as an int.
     */
    public String id;
    public boolean is_set_nickname;
    public String im_group;
    public String robot;
    public String real_name;
    public int uid;
    public String title;
    public int is_live;
    public String user_nickname;
    public int im_appid;
    public int give_like_num;
    public String bg_img;
    /**
     * Nested object carrying the per-protocol play addresses instead of a single url string.
     */
    public LiveUrl url;
    public boolean show_real_name;
    public int anchor_id;
    public String avatar;
    /**
     * Online count kept as text, as in VideoListBean.
     */
    public String online;
    public String im_sig;
    public String room_cover;
    public String integral;


    public long time;
}
