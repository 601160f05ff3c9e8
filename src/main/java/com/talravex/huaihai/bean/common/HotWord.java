/*
 * Search hot-word record; type is a String, so the manufacturer check must compare text such as
 * "1".equals(type), which also copes with an unset type being null.
 */
package com.talravex.huaihai.bean.common;

/**
 * 搜索热词：type 为 "1" 时按厂家搜索
 */
public class HotWord {

    private String type;
    private String keywords;
    private String hotWords;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getHotWords() {
        return hotWords;
    }

    public void setHotWords(String hotWords) {
        this.hotWords = hotWords;
    }
}
