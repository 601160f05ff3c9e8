/*
 * Serializable contact card for the account's manager, holding phone numbers, WeChat and QQ
 * handles and a QR code string.
 */
package com.talravex.huaihai.bean.user;

import java.io.Serializable;

public class ManagerUserBean implements Serializable {
    public String username;//高级客服
    public String mobile;
    public String wechat;
    public String qq;
    public String qr_code;
    public String telephone;
}
