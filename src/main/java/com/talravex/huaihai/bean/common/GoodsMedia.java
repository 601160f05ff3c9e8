/*
 * Immutable carousel entry: the constructor sets type, name, url and span once and only getters
 * read them, so changing an entry means building a new GoodsMedia.
 */
package com.talravex.huaihai.bean.common;

/**
 * 商品详情轮播：type 1 视频（span 为封面），2 图片
 */
public class GoodsMedia {

    private int type;
    private String name;
    private String url;
    private String span;

    public GoodsMedia(int type, String name, String url, String span) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.span = span;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSpan() {
        return span;
    }
}
