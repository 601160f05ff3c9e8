/*
 * Public-field title entry with name, sort, banner and URL, its ZTitleItemBean children, and an
 * isCheck flag.
 */
package com.talravex.huaihai.main.page_home.zone_all.bean;

import java.util.List;

public class ZTitleBean {

    public String banner_app;
    public String url;
    public int id;
    public String name;
    public int sort;
    public List<ZTitleItemBean> item;
    public boolean isCheck;

    public ZTitleBean() {
    }
}
