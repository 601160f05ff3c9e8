/*
 * Immutable pair of display strings, set only by the constructor.
 */
package com.talravex.huaihai.bean.base;

/**
 * 名称-值 一行
 */
public class NameVal {

    private String name;
    private String value;

    public NameVal(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
