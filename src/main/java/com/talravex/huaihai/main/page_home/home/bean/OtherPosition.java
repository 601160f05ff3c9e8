/*
 * Serializable pair of name and position strings; the no-argument constructor leaves both null,
 * the other sets both.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.io.Serializable;

public class OtherPosition implements Serializable {

    public String name;
    public String position;

    public OtherPosition(String name, String position) {
        this.name = name;
        this.position = position;
    }
    public OtherPosition() {
    }
}
