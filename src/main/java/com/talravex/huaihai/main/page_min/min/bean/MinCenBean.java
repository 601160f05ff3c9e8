/*
 * Same shape as MinButBean: a title plus an int imgName, set by the constructor or left null and
 * zero.
 */
package com.talravex.huaihai.main.page_min.min.bean;

//title:名称
//imgName：图片资源地址
public class MinCenBean {
    public String title;
    public int imgName;

    public MinCenBean(String title, int imgName) {
        this.title = title;
        this.imgName = imgName;
    }

    public MinCenBean() {
    }
}
