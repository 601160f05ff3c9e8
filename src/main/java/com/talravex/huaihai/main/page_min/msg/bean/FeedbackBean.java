package com.talravex.huaihai.main.page_min.msg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息模块 - 反馈信息
 */
public class FeedbackBean implements Serializable {

    /**
     * type : 0-商品相关 1-物流状况 2-客户服务 3-优惠活动 4-功能异常 5-产品建议 6-其他
     */
    public int id;
    /**
     * The detail screen maps 0 to 6 to labels; any other value leaves the type text unchanged.
     */
    public int type;
    public String content;
    public String mobile;
    public String reply;
    public String replyTime;
    public String createTime;
    /**
     * Only 0 triggers a read request in the detail screen; a successful reply sets it to 1.
     */
    public int read;    // 已读类型，已读-1，未读-0

    public List<ImageItem> picture;
}
