/*
 * Row for a multi-type list: getItemType returns the itemType given to the constructor, with
 * TUPIAN (1) and SHANGPIN (2) as the defined values.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class HomeButListBase implements MultiItemEntity {




    public static final int TUPIAN = 1;
    public static final int SHANGPIN = 2;

    public List<HomeBanner> recommendPic;
    public Goods goodsList;
    public int itemType;


    public HomeButListBase(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }



    /**
     * Leaves itemType at 0, which matches neither constant.
     */
    public HomeButListBase() {
    }
}
