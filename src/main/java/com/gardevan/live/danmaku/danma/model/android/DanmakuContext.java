/*
 * Mutable settings read on every frame by the view, the frame loop and the stuffer; setters return
 * this for chaining and take effect on the next frame. Defaults are no style, no merging, speed
 * and text scale 1, a SpannedCacheStuffer, empty line and overlap maps, and a 16 ms frame
 * interval.
 */
package com.gardevan.live.danmaku.danma.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹幕的显示设置
 */
public class DanmakuContext {

    /**
     * 描边样式, 参数为描边宽度
     */
    public static final int DANMAKU_STYLE_STROKEN = 2;
    /**
     * 滚动弹幕从右边进入到左边离开的基础时长(毫秒)
     */
    private static final long SCROLL_DURATION = 3800;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int danmakuStyle;
    /**
     * With the stroke style, element 0 is the stroke width read by SpannedCacheStuffer, so the
     * array must not be empty when that style is set.
     */
    public float[] styleValues;
    public boolean duplicateMergingEnabled;
    /**
     * Multiplies the scroll duration, so 2 makes items move half as fast.
     */
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    /**
     * 各类型的最大行数
     */
    public Map<Integer, Integer> maxLinesPair = new HashMap<>();
    /**
     * 各类型是否防止重叠
     */
    public Map<Integer, Boolean> overlappingPair = new HashMap<>();
    /**
     * 行间距
     */
    public int danmakuMargin;
    /**
     * 帧间隔(毫秒)
     */
    public int frameUpdateRate = 16;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValues = values;
        return this;
    }

    /**
     * 开启后, 与屏幕上或待显示的弹幕内容相同的弹幕不再加入
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    /**
     * 滚动时长的倍数, 越大越慢
     */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /**
     * The proxy is attached before the stuffer becomes active, so the first prepare already
     * notifies it.
     */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        stuffer.setProxy(proxy);
        cacheStuffer = stuffer;
        return this;
    }

    /**
     * The given map is stored as is, so later changes by the caller are seen by placeLine.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maxLinesPair = pairs;
        return this;
    }

    /**
     * The given map is stored as is; only an explicit TRUE for a type turns overlap prevention on.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingPair = pairs;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public DanmakuContext setFrameUpateRate(int rate) {
        frameUpdateRate = rate;
        return this;
    }

    public long getScrollDuration() {
        // For example, factor 1.2 gives 3800 × 1.2 = 4560 ms; the cast drops any fraction.
        return (long) (SCROLL_DURATION * scrollSpeedFactor);
    }
}
