/*
 * One grid cell: type true marks the add-slot, while image cells carry imgPath and keep type
 * false.
 */
package com.talravex.huaihai.main.page_min.demand;

public class XImgsBean {
    public boolean type = false;
    public String imgPath;
    public boolean isShowClear = true;

    public XImgsBean(boolean type) {
        this.type = type;
    }

    public XImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public XImgsBean() {
    }
}
