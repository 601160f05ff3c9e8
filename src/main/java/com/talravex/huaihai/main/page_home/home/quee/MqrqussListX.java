package com.talravex.huaihai.main.page_home.home.quee;

/**
 * Pairs two MqrqussList entries, presumably one row.
 */
public class MqrqussListX {
    public MqrqussList mqr1;
    public MqrqussList mqr2;
}
