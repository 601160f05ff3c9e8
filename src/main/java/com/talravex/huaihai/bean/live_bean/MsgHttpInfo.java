package com.talravex.huaihai.bean.live_bean;

/**
 * One chat message fetched over HTTP; real_name may arrive as an empty string.
 */
public class MsgHttpInfo {

    /**
     * id : 104
     * message : 老哥走好
     * created_at : 2020-06-22 16:22:48
     * businessID : AVIMTextElem
     * real_name :
     * is_admin : false
     */

    public int id;
    public String user_nickname;
    public String message;
    public String created_at;
    public String businessID;
    public String real_name;
    /**
     * Admin flag lets callers mark messages from room administrators.
     */
    public boolean is_admin;
}
