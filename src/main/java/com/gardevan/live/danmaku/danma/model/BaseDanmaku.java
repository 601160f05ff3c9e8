/*
 * Holds one barrage item: content and style set by the caller, its entry time on the barrage
 * clock, and layout results written while drawing (measured size, assigned line, optional cached
 * bitmap). getLeft turns the barrage clock into a horizontal position.
 */
package com.gardevan.live.danmaku.danma.model;

import android.graphics.Bitmap;

/**
 * 一条弹幕: 内容、样式与出现时间, 以及绘制时量出的宽高、所在行和缓存位图
 */
public class BaseDanmaku {

    /**
     * 从右向左滚动
     */
    public static final int TYPE_SCROLL_RL = 1;
    /**
     * 顶部固定
     */
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    /**
     * 调用方附带的数据
     */
    public Object tag;
    public int padding;
    /**
     * 大于 0 时没有空行也显示
     */
    public int priority;
    /**
     * 直播弹幕: 加入时以当前时间出现
     */
    public boolean isLive;
    public float textSize;
    public int textColor;
    /**
     * 描边颜色
     */
    public int textShadowColor;
    /**
     * 边框颜色, 0 不画
     */
    public int borderColor;
    /**
     * 开启绘制缓存时, 在加入弹幕的线程上就画好缓存
     */
    public boolean forceBuildCacheInSameThread;

    public float paintWidth;
    public float paintHeight;
    /**
     * Row index assigned by DanmakuView.placeLine; the drawn top is line times (paintHeight plus
     * margin).
     */
    public int line;
    public Bitmap cache;

    /**
     * Barrage-clock millisecond at which the item enters; live items get the current clock when
     * added.
     */
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    /**
     * currTime 时左边的位置: time 时在右边缘外, 经过 duration 刚好完全移出左边缘
     */
    public float getLeft(long currTime, int viewWidth, long duration) {
        // Position is linear in time. For example, with viewWidth 1000, paintWidth 200 and
        // duration 3800, left is 1000 at time+0, 400 at time+1900, and -200 at time+3800, just off
        // screen.
        return viewWidth - (currTime - time) * (viewWidth + paintWidth) / duration;
    }
}
