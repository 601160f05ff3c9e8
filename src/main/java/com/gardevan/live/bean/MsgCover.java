/*
 * Payload for liveCover messages (code 48), carrying the new room cover.
 */
package com.gardevan.live.bean;

/**
 * 直播间封面更换消息
 */
public class MsgCover {

    public String room_cover;
}
