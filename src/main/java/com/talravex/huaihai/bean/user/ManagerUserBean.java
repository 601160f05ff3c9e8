package com.talravex.huaihai.bean.user;

/**
 * Contact channels of the assigned account manager.
 */
public class ManagerUserBean {
    public String username;//高级客服
    public String mobile;
    public String wechat;
    public String qq;
    public String qr_code;
    public String telephone;
}
