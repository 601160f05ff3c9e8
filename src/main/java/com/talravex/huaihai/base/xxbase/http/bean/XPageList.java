/*
 * Paged list holder that carries two separate sets of paging counters plus column display fields.
 * Whatever a parser does not fill stays at zero or null.
 */
package com.talravex.huaihai.base.xxbase.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表数据bean
 * 该格式为： list：[],"total":10,"per_page":20,"current_page":3,"last_page":3
 */
public class XPageList<T> implements Serializable{
    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<T> list;

    public int type;
    public String name;
    public String appBanner;
    public String appBackGround;
    public String appColor;

    /**
     * A second set of paging counters, independent of total and per_page above. Nothing in this
     * class keeps the two sets in step.
     */
    public int totalRecords;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
}
