/*
 * Holds one notice record in public fields; all times stay as strings and are not parsed here, and
 * it is Serializable so it can be written whole.
 */
package com.talravex.huaihai.main.page_min.msg.bean;

import java.io.Serializable;

/**
 * 通知类
 */
public class NoticeData implements Serializable {

    public int id;
    public int type;
    public int targetType;
    public String title;
    public String content;
    public String picture;
    public String url;
    public int readType;
    public String startTime;
    public String endTime;
    public int displayLabel;
    public String activityStatus;
    public String creatTime;
    public int read;
}
