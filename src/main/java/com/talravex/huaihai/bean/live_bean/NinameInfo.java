/*
 * Holds whether the user has set a nickname, plus an IM app id kept as text.
 */
package com.talravex.huaihai.bean.live_bean;

public class NinameInfo {

    /**
     * is_set_nickname : true
     */

    public boolean is_set_nickname;
    public String im_appId;
}
