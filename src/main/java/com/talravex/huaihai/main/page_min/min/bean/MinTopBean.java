/*
 * Groups a title, an int imgName and a QBadgeView with an int number; neither constructor sets
 * number, so it stays zero until it is assigned directly.
 */
package com.talravex.huaihai.main.page_min.min.bean;

import com.lornelio.xbase.badge.QBadgeView;

//title:名称
//imgName：图片资源地址
//qBadgeView:控件

public class MinTopBean {
    public String title;
    public int imgName;
    public QBadgeView qBadgeView;

    public MinTopBean(String title, int imgName, QBadgeView qBadgeView) {
        this.title = title;
        this.imgName = imgName;
        this.qBadgeView = qBadgeView;
    }
    public int number;

    public MinTopBean() {
    }
}
