/*
 * Payload shared by liveGrab (33) and liveBuy (34): the user's names and the goods name.
 */
package com.gardevan.live.bean;

/**
 * 抢购和购买通知消息
 */
public class QgData {

    public Grab grab;

    public static class Grab {
        public String u_name;
        public String user_nickname;
        public String goods_name;
    }
}
