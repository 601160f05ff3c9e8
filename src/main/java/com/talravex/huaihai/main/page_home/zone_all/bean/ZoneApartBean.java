/*
 * Serializable record of id, title, keywords, url and color strings; title and keywords default to
 * empty, not null.
 */
package com.talravex.huaihai.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ZoneApartBean implements Serializable {
    public String id;
    public String title = "";
    public String keywords = "";
    public String url;
    public String color;
}
