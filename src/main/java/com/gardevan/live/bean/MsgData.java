/*
 * Payload for codes 22 and 49: the text, with sender details in extInfo.
 */
package com.gardevan.live.bean;

/**
 * 弹幕文本消息 (TUIBarrage / liveShopping)
 */
public class MsgData {

    public String message;

    public MsgInfo extInfo;
}
