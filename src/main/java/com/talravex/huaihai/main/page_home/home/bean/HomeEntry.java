/*
 * One serializable entry with a link, an image, a name and an int target type.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.io.Serializable;

public class HomeEntry implements Serializable{

    public String url;
    public String img;
    public String name;
    public int targetType;

}
