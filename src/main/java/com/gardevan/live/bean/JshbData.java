/*
 * Payload for liveRedInfo messages (code 39): red packet time and delay.
 */
package com.gardevan.live.bean;

/**
 * 直播间红包信息: 红包开始时间与延迟时间
 */
public class JshbData {

    public long time;
    public String delay_time;
}
