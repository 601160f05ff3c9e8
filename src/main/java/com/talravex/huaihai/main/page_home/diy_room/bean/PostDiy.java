/*
 * Serializable query for the special-area goods list: keyword and district id.
 */
package com.talravex.huaihai.main.page_home.diy_room.bean;

import java.io.Serializable;

public class PostDiy implements Serializable {
    public String keyWords="";
    public int specialDistrictId=0;
}
