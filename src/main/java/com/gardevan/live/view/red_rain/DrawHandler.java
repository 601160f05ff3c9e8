/*
 * Runs on a looper chosen by the caller and turns a message with what 1 into
 * drawInterface.startDraw, so each frame is drawn on that looper's thread; other messages are
 * ignored.
 */
package com.gardevan.live.view.red_rain;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在绘制线程上执行绘制: 消息 1 绘制一帧
 */
public class DrawHandler extends Handler {

    private final DrawInterface drawInterface;

    public DrawHandler(Looper looper, DrawInterface drawInterface) {
        super(looper);
        this.drawInterface = drawInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            drawInterface.startDraw();
        }
    }
}
