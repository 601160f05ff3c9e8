package com.talravex.huaihai.bean.live_bean;

/**
 * Record of one event entry; type is numeric while type_string carries its display text.
 */
public class LiveTsBean {

    /**
     * id : 23
     * type_string : 其它事件
     * remark : dffdsv
     * create_time : 2020-07-29 14:01:03
     * type : 5
     */

    public int id;
    public String type_string;
    public String user_name;
    public String remark;
    public String create_time;
    public int type;
}
