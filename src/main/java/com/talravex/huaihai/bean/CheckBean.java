/*
 * Serializable selectable option that pairs a title, empty by default, with a checked flag.
 */
package com.talravex.huaihai.bean;

import java.io.Serializable;

public class CheckBean implements Serializable {

    /**
     * 标题栏目
     */
    public String check_title = "";
    /**
     * 是否选择
     */
    public boolean isCheck;

    public CheckBean() {

    }

    public CheckBean(String check_title) {
        this.check_title = check_title;
    }
}
