/*
 * Holds one page of items of type T with its total count, page size, current page and last page
 * numbers.
 */
package com.talravex.huaihai.base.xxbase.http.bean;

import java.io.Serializable;
import java.util.List;

public class XPageData<T> implements Serializable{

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<T> data;

}
