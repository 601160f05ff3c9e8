/*
 * Plain data holder with public fields only: integer id, status, user and enabled values, string
 * money amounts and string timestamps, and no behavior.
 */
package com.talravex.huaihai.module.means.fragment.bean;

public class RedPacketBean {

    public int id;
    public int status;
    public int userId;
    public String money;
    public String startTime;
    public String endTime;
    public int isEnabled;
    public String createdTime;
    public String updatedTime;
    public String oriMoney;


}
