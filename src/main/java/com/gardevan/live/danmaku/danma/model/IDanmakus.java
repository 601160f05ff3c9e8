/*
 * Pending barrage storage: items are added in time order and then iterated.
 */
package com.gardevan.live.danmaku.danma.model;

/**
 * 按出现时间排列的弹幕集合
 */
public interface IDanmakus extends Iterable<BaseDanmaku> {

    void addItem(BaseDanmaku item);

    boolean isEmpty();
}
