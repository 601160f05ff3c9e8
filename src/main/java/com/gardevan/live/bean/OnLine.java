/*
 * Payload for liveOnline messages (code 24); the count arrives as a string.
 */
package com.gardevan.live.bean;

/**
 * 在线人数消息
 */
public class OnLine {

    public String online;
}
