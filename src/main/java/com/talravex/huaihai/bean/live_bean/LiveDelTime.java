package com.talravex.huaihai.bean.live_bean;

/**
 * Holds a single epoch timestamp in milliseconds, kept as long so values past the int range fit.
 */
public class LiveDelTime {


    /**
     * time : 1595661300000
     */

    public long time;
}
