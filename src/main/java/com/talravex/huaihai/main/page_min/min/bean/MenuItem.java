/*
 * Plain holder for one menu entry: an id, an icon value and a display name, all public and set by
 * the constructor.
 */
package com.talravex.huaihai.main.page_min.min.bean;

/**
 * 我的页面菜单项：id、图标、名称
 */
public class MenuItem {

    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
