/*
 * Sender details nested in MsgData.extInfo: id, names and avatar URL.
 */
package com.gardevan.live.bean;

/**
 * 文本消息的发送者信息; userID 为 "live_admin" 时按管理员显示
 */
public class MsgInfo {

    public String userID;
    public String nickName;
    public String realName;
    public String avatarUrl;
}
