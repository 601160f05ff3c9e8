/*
 * Only TYPE_SCROLL_RL yields an item. Callers must check for null when passing any other type,
 * such as TYPE_FIX_TOP.
 */
package com.gardevan.live.danmaku.danma.model.android;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;

/**
 * 创建弹幕; 只支持从右向左滚动, 其他类型返回 null
 */
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}
