/*
 * Paged search parameters, defaulting to 30 per page with empty strings for category id, keyword
 * and search type.
 */
package com.talravex.huaihai.main.page_cate.new_cate.bean;

public class GoodsPostBean
{
    public int    page;
    public int    per_page        = 30;//分页数
    public String category_id     = "";//分类id
    public String keyword         = "";//关键字
    public String search_type     = "";//搜索类型
}
