/*
 * Plain carrier posted by MyEvent.sendEvent; the one-argument constructor leaves data null.
 */
package com.talravex.huaihai.base.xxbase.event;

/**
 * EventBus 消息：action 为消息类型，data 为附带的数据
 */
public class MsgEvent {

    public int action;
    public Object data;

    public MsgEvent(int action) {
        this.action = action;
    }

    public MsgEvent(int action, Object data) {
        this.action = action;
        this.data = data;
    }
}
