/*
 * Serializable tab title with a label id, a category label id and a check flag.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.io.Serializable;

public class PromTitleBean implements Serializable {

    public String name;
    public int label;
    public boolean isCheck;
    public int newCategoryLabelId;

}
