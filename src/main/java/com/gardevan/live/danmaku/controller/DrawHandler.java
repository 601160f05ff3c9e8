/*
 * Drives the barrage frame loop on the looper it is built with. PREPARE marks readiness once. Each
 * UPDATE advances a DanmakuTimer by the real time since the previous frame, has the view redraw,
 * and schedules the next UPDATE after frameUpdateRate ms. The timer moves only inside UPDATE, and
 * pause removes pending UPDATEs, so barrage time stands still while paused and resumes from the
 * same value.
 */
package com.gardevan.live.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.DanmakuTimer;
import com.gardevan.live.danmaku.danma.model.android.DanmakuContext;

/**
 * 弹幕的帧循环: 运行时每帧按经过的时间推进时钟并重画弹幕视图, 暂停时时钟停止
 */
public class DrawHandler extends Handler {

    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private static final int PREPARE = 1;
    private static final int UPDATE = 2;

    private final View view;
    private final DanmakuContext config;
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Callback callback;
    private boolean prepared;
    private boolean running;
    /**
     * Uptime of the previous frame. start resets it so the time spent paused is not added to the
     * timer.
     */
    private long lastTime;

    public DrawHandler(Looper looper, View view, DanmakuContext config, Callback callback) {
        super(looper);
        this.view = view;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PREPARE:
                prepared = true;
                if (callback != null) callback.prepared();
                break;
            case UPDATE:
                long now = SystemClock.uptimeMillis();
                // Real elapsed time is added instead of the nominal rate, so late frames do not
                // slow the motion. For example, a frame arriving 33 ms after the last one with a
                // 16 ms rate still advances 33 ms.
                timer.add(now - lastTime);
                lastTime = now;
                if (callback != null) callback.updateTimer(timer);
                view.invalidate();
                // Rescheduling here keeps the loop alive until pause or quit removes the pending
                // UPDATE.
                sendEmptyMessageDelayed(UPDATE, config.frameUpdateRate);
                break;
        }
    }

    public void prepare() {
        sendEmptyMessage(PREPARE);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        // The guard keeps a second start from queueing a second UPDATE chain alongside the first.
        if (running) return;
        running = true;
        lastTime = SystemClock.uptimeMillis();
        sendEmptyMessage(UPDATE);
    }

    public void pause() {
        running = false;
        removeMessages(UPDATE);
    }

    public void quit() {
        running = false;
        // This also drops a pending PREPARE, so prepared stays false if quit runs before it is
        // handled.
        removeCallbacksAndMessages(null);
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }
}
