/*
 * One flash sale with start, end and current time as strings, a status code and its SaleList
 * items.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

public class IndexFlashSale {
    public String startTime;
    public String endTime;
    public String name;
    public int status;
    public String startTimeDisplay;
    public String now;
    public List<SaleList> list;

}
