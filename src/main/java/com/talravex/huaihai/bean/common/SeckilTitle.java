/*
 * Holds an int type, an int count and a description, all public and set by the single constructor.
 */
package com.talravex.huaihai.bean.common;

public class SeckilTitle {
   public int type;

    public SeckilTitle(int type, int num, String desc) {
        this.type = type;
        this.num = num;
        this.desc = desc;
    }

    public int num;
   public String desc;



}
