/*
 * Calls the subclass's parse on the first getDanmakus and returns that same collection afterwards,
 * so the view and later additions share one instance.
 */
package com.gardevan.live.danmaku.danma.parser;

import com.gardevan.live.danmaku.danma.model.IDanmakus;

/**
 * 给出弹幕的初始集合, 只解析一次
 */
public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}
