/*
 * One page of results with paging counts and its items as a list of T.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

public class PageList<T> {
    public int pageNumber;
    public int pageSize;
    public int totalPage;
    public int totalRecords;
    public List<T> list;
}
