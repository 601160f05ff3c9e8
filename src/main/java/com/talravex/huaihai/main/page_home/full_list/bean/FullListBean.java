/*
 * Holds one full-gift campaign and its goods, as read by the campaign list row and the detail
 * screen. It is `Serializable` because `FullDelActivity.start` puts it into an Intent extra.
 */
package com.talravex.huaihai.main.page_home.full_list.bean;

import com.talravex.huaihai.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class FullListBean implements Serializable {

    public int id;
    public int sort;
    public String name;
    public int discount_type;
    public String join_type;
    public String start_time;
    public String end_time;
    public int status;
    public String describe;
    public String create_time;
    public String update_time;
    public int discount_condition;
    public String current_full;
    public int is_limit_district;
    public int district_business_id;
    public int is_limit_user_group;
    public int is_limit_user;
    /**
     * The campaign's goods; when `ListUtils.isEmpty` reports this list as empty, `FullListAdapter`
     * clears the row's grid adapter.
     */
    public List<Goods> item;

}
