/*
 * Holds one image slot's path, where an empty path marks an unfilled slot, plus a boolean flag.
 */
package com.talravex.huaihai.module.order.adapter;

public class UpImgsBean {
    public boolean type = false;
    public String imgPath = "";

    public UpImgsBean() {
        imgPath = "";
    }

    public UpImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public UpImgsBean(boolean type) {
        this.type = type;
    }
}
