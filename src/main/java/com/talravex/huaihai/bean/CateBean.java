/*
 * Category tree node: subList holds child nodes of the same shape, and isCheck marks selection.
 */
package com.talravex.huaihai.bean;

import java.util.List;

public class CateBean {
    public int id;
    public String name;
    public int level;
    public String icon;
    public int count;
    public int parentId;
    public boolean isCheck;

    public List<CateBean> subList;
}
