/*
 * Holds one package tab with its id, label and selection flag.
 */
package com.talravex.huaihai.main.page_home.home.view.but;

public class HomeButTitleInfo {

    public int goods_package_id;
    public String name;
    public boolean isChack;
}
