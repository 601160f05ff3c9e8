/*
 * Holds one row of data: an integer id, a menu name and a string value.
 */
package com.talravex.huaihai.main.page_min.min.bean;

public class AssetsItem {
    public int id;
    public String menuName;
    public String value;

    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
