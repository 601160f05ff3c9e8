/*
 * Contact fields; MinKfuView receives one inside an HttpRoot response and uses its username and
 * mobile.
 */
package com.talravex.huaihai.main.page_min.min.bean;

public class YwyBean {
    public String username;
    public String mobile;
    public String qq;
    public String wechat;
    public String telephone;
}
