/*
 * Accumulating millisecond counter that only the frame loop advances.
 */
package com.gardevan.live.danmaku.danma.model;

/**
 * 弹幕时钟(毫秒), 暂停时不走
 */
public class DanmakuTimer {

    public long currMillisecond;

    public long add(long mills) {
        currMillisecond += mills;
        return currMillisecond;
    }
}
