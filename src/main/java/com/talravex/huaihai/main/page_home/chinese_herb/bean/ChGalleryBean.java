/*
 * Pairs a drawable resource id with one gallery section's items; ChRootListView builds one per
 * non-empty section.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.bean;

import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class ChGalleryBean {
    public int nameImg;
    public List<HomeBanner> galleryList;

    public ChGalleryBean(int nameImg, List<HomeBanner> galleryList) {
        this.nameImg = nameImg;
        this.galleryList = galleryList;
    }
}
