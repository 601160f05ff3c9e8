/*
 * Payload for liveUserOut messages (code 38): user names and display text.
 */
package com.gardevan.live.bean;

/**
 * 用户进出直播间的提示消息
 */
public class UserOut {

    public String real_name;
    public String nickname;
    public String text;
}
