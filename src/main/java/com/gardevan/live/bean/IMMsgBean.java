/*
 * Envelope shared by all custom messages; receivers pick T from businessID.
 */
package com.gardevan.live.bean;

/**
 * 直播间 IM 自定义消息: businessID 标明消息类别, data 为该类别的内容
 */
public class IMMsgBean<T> {

    public String businessID;

    public T data;
}
