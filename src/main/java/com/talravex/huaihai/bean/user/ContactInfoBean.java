/*
 * Serializable contact block for an account: business name, phone, username, email, bindings, QQ
 * and invitation code, all stored as strings.
 */
package com.talravex.huaihai.bean.user;

import java.io.Serializable;

public class ContactInfoBean implements Serializable {
    public String id;
    public String business_name;//101食品公司
    public String contact_number;//联系电话10000
    public String username;//用户名root
    public String email;
    public String bind_wechat;//绑定微信，无用
    public String bind_mobile;//绑定手机号码，无用
    public String qq;//绑定qq
    public String invitation_code;//邀请码
}
