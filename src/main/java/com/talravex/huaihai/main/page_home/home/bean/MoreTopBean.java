/*
 * One tab entry whose icon, name, level and id are all strings.
 */
package com.talravex.huaihai.main.page_home.home.bean;

/**
 * Description : 顶部tab
 */
public class MoreTopBean {

    public String icon;
    public String name;
    public String level;
    public String id;

}
