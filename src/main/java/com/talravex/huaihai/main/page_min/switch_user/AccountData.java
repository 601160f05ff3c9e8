/*
 * Plain bean for account data: the current member's username, business name and mobile, plus a
 * list of AccountItem entries, read and written only through getters and setters.
 */
package com.talravex.huaihai.main.page_min.switch_user;

import java.util.List;

/**
 * 当前会员和同一手机号下的其他会员
 */
public class AccountData {

    private String username;
    private String business_name;
    private String mobile;
    /**
     * Null until setList is called; getList returns the stored list itself, not a copy.
     */
    private List<AccountItem> list;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<AccountItem> getList() {
        return list;
    }

    public void setList(List<AccountItem> list) {
        this.list = list;
    }
}
