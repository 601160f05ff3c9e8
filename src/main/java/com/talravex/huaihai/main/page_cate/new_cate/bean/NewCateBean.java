/*
 * Serializable category node that nests subcategories through children; isClick marks the entry
 * NCateListAdapter highlights.
 */
package com.talravex.huaihai.main.page_cate.new_cate.bean;

import java.io.Serializable;
import java.util.List;

public class NewCateBean implements Serializable
{
    public String parent_id;
    public String icon;
    public int    level;
    public int    id;
    public String name;
    public boolean isClick;
    
    public List<NewCateBean> children;
}
