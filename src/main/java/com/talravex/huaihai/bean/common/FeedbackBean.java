/*
 * Serializable feedback record. type, content and mobile are public and also have accessors; the
 * other fields are private. type is a code from 0 to 6, and read is 0 or 1.
 */
package com.talravex.huaihai.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 消息模块 - 反馈信息
 */
public class FeedbackBean implements Serializable {

    private int id;
    public int type; //0-商品相关 1-物流状况 2-客户服务 3-优惠活动 4-功能异常 5-产品建议 6-其他
    public String content;
    public String mobile;
    private String reply;
    private String createTime;
    private int read; //已读类型，已读-1，未读-0
    /**
     * Private here, unlike in DemandData, and reached through getPicture and setPicture.
     * Serializing the record also serializes this list.
     */
    private List<ImageItem> picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public List<ImageItem> getPicture() {
        return picture;
    }

    public void setPicture(List<ImageItem> picture) {
        this.picture = picture;
    }
}
