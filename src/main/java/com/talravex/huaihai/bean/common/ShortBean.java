/*
 * Holds one home-page shortcut entry (its type, target id, title and icon), which is filled in
 * only through the setters shown here.
 */
package com.talravex.huaihai.bean.common;

/**
 * 首页快捷入口
 */
public class ShortBean {

    private int type;
    private int targetId;
    private String title;
    private String icon;

    public void setType(int type) {
        this.type = type;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
