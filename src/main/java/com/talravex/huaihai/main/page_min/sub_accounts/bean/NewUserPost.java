/*
 * A mutable set of fields for a sub-account post: member name, unit name, code, password,
 * sub-account id, status and an id list.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.bean;

import java.util.List;

public class NewUserPost {

    public String mobile;//": "会员名",
    public String name;//": "单位名称",
    public String code;//": "验证码",
    public String password;//": "密码",
    public int user_sub_id;
    public int status;

    public List<Integer> userList;
}
