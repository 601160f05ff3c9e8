package com.talravex.huaihai.main.page_home.read_pack.bean;

/**
 * One red packet entry from the server; amount and times are kept as strings exactly as received.
 */
public class ReadPckBean {
    public int id;//红包ID
    public String name;//红包名称
    public String amount;//红包金额
    public int points;//红包所需积分
    public String status;//红包状态
    public int sort;//排序
    public String create_time;//创建时间
    public String del_time;//软删除时间
    public String start_time;//红包有效期 开始时间
    public String end_time;//红包有效期 结束时间
}
