package com.talravex.huaihai.main.page_min.information;

/**
 * Fields match the getBatch response keys; url may be empty for entries without a file.
 */
public class InfoPopBean {

    /**
     * name : 项目名称
     * url : 附件
     */

    public String name;
    public String url;

}
