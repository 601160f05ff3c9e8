package com.talravex.huaihai.bean.live_bean;

/**
 * Chat or notice message tied to a good; nick_name may be empty.
 */
public class XMsgBean {


    /**
     * msg : 晚上组织一场活动去吧
     * goods_name : 白菜
     * real_name : qqq
     * owner : 1
     * type : 1
     * nick_name :
     */

    public String msg;
    public String goods_name;
    public String real_name;
    public int owner;
    public int type;
    public String nick_name;
}
