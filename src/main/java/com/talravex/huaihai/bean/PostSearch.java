/*
 * Search filter holder whose defaults are 30 per page, type -1 for all records, and empty strings
 * for the text and date filters. Every field is public and set directly.
 */
package com.talravex.huaihai.bean;

import java.io.Serializable;

public class PostSearch implements Serializable {

    /**
     * 页数
     */
    public int page_size = 30;
    /**
     * 类型，全部type=-1,类型：0-支出，1-收入，2-兑换（积分兑换金币），3-兑换（金币兑换电子劵），4-充值获得，5-提现，6-分销收益
     */
    public int type = -1;
    /**
     * -1全部、1收入、2支出
     */
    public String string_type = "";
    /**
     * 代理商名称
     */
    public String edt_dwm = "";
    /**
     * 代理商电话
     */
    public String edt_ddh = "";
    /**
     * 开始时间
     */
    public String start_time = "";
    /**
     * 结束时间
     */
    public String end_time = "";
}
