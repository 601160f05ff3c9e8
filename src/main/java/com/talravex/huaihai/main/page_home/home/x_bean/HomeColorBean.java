/*
 * Plain public-field holder for a home entry's id, name, image, color and placement.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

public class HomeColorBean {
    public String position;
    public int channel;
    public int id;
    public String img;
    public String name;
    public String color;
}
