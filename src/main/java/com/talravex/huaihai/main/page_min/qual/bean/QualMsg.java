/*
 * Name, value and licence time for one title-style card.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

/**
 * Card类型(标题样式)数据
 */
public class QualMsg {
    public String name;
    public String value;
    public String licenceTime;
}
