/*
 * Public-field record of one voucher entry: ids, remarks, image URL, timestamps.
 */
package com.talravex.huaihai.module.order.up_von;

public class UpVonBean {



    public int id;
    public int order_id;
    public int user_id;
    public String remarks;
    public String img_url;
    public String create_time;
    public String update_time;
}
