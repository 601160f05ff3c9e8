/*
 * Holds an image reference and a list whose entries are plain Objects.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

public class HomeHongBaoBean {

    public String img;
    public List<Object> hongbao;
}
