package com.talravex.huaihai.bean.user;

/**
 * Salesperson record with company name, staff number and name.
 */
public class YwyUserBean {
    public int id;
    public String business_name;//公司名字 101食品公司
    public String user_sn;//编号 YW20190821224430
    public String username;//员工名称 业务员
}
