/*
 * Payload for liveMute messages (code 25): mute flag and the target uid.
 */
package com.gardevan.live.bean;

/**
 * 禁言和解禁消息: status 为 true 表示该用户被禁言
 */
public class LanguageData {

    public boolean status;
    public User user;

    public static class User {
        public int uid;
    }
}
