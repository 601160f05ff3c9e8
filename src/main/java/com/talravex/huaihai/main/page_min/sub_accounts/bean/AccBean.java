/*
 * A serializable record of one sub-account, parsed from the sub-account list response and drawn by
 * AccListAdapter.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.bean;

import java.io.Serializable;

public class AccBean implements Serializable{

    public int id;//	子账号id
    public String mobile;//	子账号会员名
    public String name;//	子账号单位名称
    public int status;//	子账号状态
    public String create_time;
}
