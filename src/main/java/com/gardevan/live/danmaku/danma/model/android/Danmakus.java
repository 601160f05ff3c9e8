/*
 * Keeps pending items in an ArrayList sorted by time, inserting each new item after every item
 * whose time is not greater than its own.
 */
package com.gardevan.live.danmaku.danma.model.android;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.IDanmakus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按出现时间排列的弹幕, 时间相同时按加入顺序
 */
public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public void addItem(BaseDanmaku item) {
        int i = items.size();
        // Scans back from the end. For example, times [100, 200, 200, 300] plus a new 200 insert
        // at index 3, after both existing 200s, which keeps arrival order.
        while (i > 0 && items.get(i - 1).getTime() > item.getTime()) {
            i--;
        }
        items.add(i, item);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Iterator<BaseDanmaku> iterator() {
        // The raw list iterator is returned, so its remove deletes from this collection;
        // DanmakuView's onDraw relies on that.
        return items.iterator();
    }
}
