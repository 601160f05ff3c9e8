/*
 * Serializable data for one home page slot: image, link and parameters, target and tab codes,
 * background colour and an optional goods list, so it can go through Java serialization as one
 * object.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import com.talravex.huaihai.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class HomeBanner implements Serializable {

    public String params;
    public String url;
    public boolean isCheck;
    public String name;
    public List<Goods> list;          // 固定推荐位广告
    public String desc;
    public Integer adId;
    public String img;
    public Integer goods_id;
    public String goods_package_id;
    public String background_color;
    public Integer target_type;
    public Integer new_tab;

}
