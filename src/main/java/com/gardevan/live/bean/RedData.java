/*
 * Payload for liveRedPacket messages (code 23), carrying only the packet id.
 */
package com.gardevan.live.bean;

/**
 * 直播间红包消息
 */
public class RedData {

    public RedPacket redPacket;

    public static class RedPacket {
        public String live_packet_id;
    }
}
