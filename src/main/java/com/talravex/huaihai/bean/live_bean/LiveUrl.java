/*
 * Serializable holder for a live stream's name and its playback addresses, one string each for
 * FLV, HLS, RTMP and UDP.
 */
package com.talravex.huaihai.bean.live_bean;

import java.io.Serializable;

public class LiveUrl implements Serializable {


    /**
     * stream_name : 67168_1_jgbqqjzk
     */

    public String stream_name;
    public String play_flv;
    public String play_hls;
    public String play_rtmp;
    public String play_udp;
}
