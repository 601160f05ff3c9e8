package com.talravex.huaihai.main.page_home.home.quee;

/**
 * Holds one business name for a marquee item.
 */
public class MqrqussList {
    public String business_name;
}
