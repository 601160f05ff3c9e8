/*
 * Serializable child entry of ZTitleBean with its own id, name, URL, tag and group ids, and an
 * isCheck flag.
 */
package com.talravex.huaihai.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ZTitleItemBean implements Serializable {

    public String url;
    public int id;
    public String name;
    public int tag_id;
    public int group_id;
    public boolean isCheck;

    public ZTitleItemBean() {
    }
}
