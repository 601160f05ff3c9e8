/*
 * Payload for liveRedRain messages (code 37). The outer time is a string and is separate from
 * RedRain.time, which is an int number of seconds.
 */
package com.gardevan.live.bean;

/**
 * 红包雨消息: time 为服务端发出时间(毫秒), redRain 为本场红包雨
 */
public class RedYuData {

    public String time;
    public RedRain redRain;

    public static class RedRain {
        public String live_packet_id;
        public int category;//0 普通 1 口令 2 红雨预热
        public int type;
        public int time;//距开始的秒数
        public int count;//本地: 点中的红包个数
    }
}
