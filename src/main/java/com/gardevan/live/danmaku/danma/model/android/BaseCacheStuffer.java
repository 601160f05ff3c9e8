/*
 * Declares measuring and drawing for subclasses and adds a shared lifecycle around them. prepare
 * notifies the Proxy, measures the item, and on request renders it into its own ARGB bitmap at 0,0
 * so later frames can just blit it. release notifies the Proxy and recycles that bitmap.
 * DanmakuView calls prepare before an item's first display, and release when an item leaves the
 * screen or is dropped.
 */
package com.gardevan.live.danmaku.danma.model.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextPaint;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;

/**
 * 量出并画出弹幕, 可画入缓存位图; Proxy 在弹幕准备绘制和释放时得到通知
 */
public abstract class BaseCacheStuffer {

    public static abstract class Proxy {

        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    private Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /**
     * 量出宽高(含 padding), 存入 paintWidth、paintHeight
     */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, DanmakuContext config);

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint, DanmakuContext config);

    /**
     * 准备绘制: 通知 Proxy, 量出宽高, 需要时画好缓存
     */
    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread, boolean buildCache, TextPaint paint, DanmakuContext config) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, fromWorkerThread);
        }
        measure(danmaku, paint, config);
        // A bitmap needs at least 1x1 pixels, so items measuring under one pixel get no cache and
        // are drawn directly. Sizes round up, e.g. 120.3 by 40 gives a 121x40 bitmap.
        if (buildCache && danmaku.paintWidth >= 1 && danmaku.paintHeight >= 1) {
            danmaku.cache = Bitmap.createBitmap((int) Math.ceil(danmaku.paintWidth), (int) Math.ceil(danmaku.paintHeight), Bitmap.Config.ARGB_8888);
            drawDanmaku(danmaku, new Canvas(danmaku.cache), 0, 0, paint, config);
        }
    }

    public void release(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
        if (danmaku.cache != null) {
            // The reference is cleared after recycling, so later draws fall back to direct drawing
            // instead of using a recycled bitmap.
            danmaku.cache.recycle();
            danmaku.cache = null;
        }
    }
}
