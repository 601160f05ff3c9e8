/*
 * Serializable public-field record with an id, a title, start, end, show and current times kept as
 * strings, two banner image strings, and int flags for enabled, status and role. keywords starts
 * as an empty string and isClick starts false.
 */
package com.talravex.huaihai.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ZPtTopListBean implements Serializable {

    public int id;
    public String title;
    public String start_time;
    public String end_time;
    public String show_time;
    public String keywords = "";
    public String pc_banner;
    public String h5_banner;
    public String remarks;
    public int is_enabled;
    public int status;
    public int role_id;
    public String current_time;
    public boolean isClick = false;

    public String created_at;
    public String updated_at;


    public ZPtTopListBean() {
    }

}
