/*
 * Brand section data: a title, backdrop styling, nested HomeXActTitle activity blocks and Brand
 * entries.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

import com.talravex.huaihai.main.page_home.home.bean.Brand;

import java.util.List;

public class HomeXBrandList {
    public String title;
    public String img_backdrop;
    public String color_backdrop; //背景色
    public List<HomeXActTitle> list;
    public List<Brand> brand;

}
