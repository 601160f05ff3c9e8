/*
 * Must be started before getLooper() is used, since getLooper() returns null until the thread
 * runs.
 */
package com.gardevan.live.view.red_rain;

import android.os.HandlerThread;

/**
 * 红包雨的绘制线程, 其 Looper 交给 DrawHandler
 */
public class DrawThread extends HandlerThread {

    public DrawThread() {
        super("DrawThread");
    }
}
