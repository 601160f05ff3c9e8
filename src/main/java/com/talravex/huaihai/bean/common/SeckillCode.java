/*
 * Pairs a code string with a long time from the constructor; goods stays null until assigned
 * directly.
 */
package com.talravex.huaihai.bean.common;

public class SeckillCode {


    public SeckillCode(String code, long time) {
        this.code = code;
        this.time = time;
    }

    public SeckillItem.Goods goods;

    public String code;
    public long time;
}
