/*
 * Wraps a list of Brand entries under a single list field.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

/**
 * Description : 品牌列表
 */
public class BrandBean {
    public List<Brand> list;
}
