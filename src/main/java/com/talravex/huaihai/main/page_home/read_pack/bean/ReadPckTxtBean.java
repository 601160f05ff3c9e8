/*
 * Holds one rule line for the red-packet page: an id and its display text.
 */
package com.talravex.huaihai.main.page_home.read_pack.bean;

public class ReadPckTxtBean {
    public int id;//规则id
    public String value;//显示的值
}
