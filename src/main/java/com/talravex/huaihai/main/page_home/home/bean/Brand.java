/*
 * Holds one brand entry with its id, name and image reference.
 */
package com.talravex.huaihai.main.page_home.home.bean;

/**
 * Description : 品牌
 */
public class Brand {
    public Integer id;
    public String name;
    public String img;
}
