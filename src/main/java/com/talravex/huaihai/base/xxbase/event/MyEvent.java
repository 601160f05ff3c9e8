/*
 * Static wrappers over the default EventBus. Every event sent here is a MsgEvent, so subscribers
 * tell events apart by action.
 */
package com.talravex.huaihai.base.xxbase.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销和发送 MsgEvent
 */
public class MyEvent {

    public static void register(Object subscriber) {
        // Checks registration first, so a repeated register call is ignored instead of making
        // EventBus throw for a second registration.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(int action) {
        EventBus.getDefault().post(new MsgEvent(action));
    }

    public static void sendEvent(int action, Object data) {
        EventBus.getDefault().post(new MsgEvent(action, data));
    }
}
