/*
 * One page of results with paging counts and a single payload of type T.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class PageData<T> {
    public int pageNumber;
    public int pageSize;
    public int totalPage;
    public int totalRecords;
    public T data;
}
