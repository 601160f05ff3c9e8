package com.talravex.huaihai.bean.live_bean;

/**
 * Plain data holder for one gift entry; fields are filled by name from the payload, so renaming a
 * field breaks the mapping.
 */
public class GiftInfo {

    /**
     * id : 1
     * num : 1
     * msg : 小礼花~
     */

    public int id;
    public int num;
    public String img;
    public String msg;
}
