/*
 * Pairs a title string with an int imgName; the empty constructor leaves title null and imgName
 * zero.
 */
package com.talravex.huaihai.main.page_min.min.bean;

public class MinButBean {
    public String title;
    public int imgName;

    public MinButBean(String title, int imgName) {
        this.title = title;
        this.imgName = imgName;
    }

    public MinButBean() {
    }
}
