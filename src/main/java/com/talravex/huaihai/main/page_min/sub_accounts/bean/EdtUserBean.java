/*
 * A plain field holder with the basic sub-account fields plus a list of integer user ids.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.bean;

import java.util.List;

public class EdtUserBean {


    public int id;
    public String mobile;
    public String name;//": "单位名称"
    public int status;
    public String create_time;
    public List<Integer> user_ids;
}
