/*
 * Extends Goods with what only the detail page needs: a picture gallery, a video with its cover
 * image, two forms of the instruction text, and the combined full-purchase gift offer. Everything
 * else, including prices and ids, is inherited from Goods.
 */
package com.talravex.huaihai.bean.goods;

import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;

import java.util.List;
import java.util.Map;

/**
 * 商品详情：在商品之外有图片、视频、说明书和组合满赠
 */
public class GoodsDetail extends Goods {

    /**
     * A boxed Double, so a missing market price stays null instead of becoming 0.
     */
    private Double marketPrice;
    /**
     * Gallery images use Goods.Img, the same type as the collection and goods image lists.
     */
    private List<Img> pictures;
    private String video;
    private String cover; //视频封面
    /**
     * Instruction entries as untyped string maps, unlike desc_r, which holds GoodsDetailDesc
     * objects.
     */
    private List<Map<String, String>> desc;
    private List<GoodsDetailDesc> desc_r;
    /**
     * Null when the goods is not part of a combined full-purchase offer.
     */
    private FullListBean full_combination_info; //组合满赠

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public List<Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Img> pictures) {
        this.pictures = pictures;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }

    public List<GoodsDetailDesc> getDesc_r() {
        return desc_r;
    }

    public void setDesc_r(List<GoodsDetailDesc> desc_r) {
        this.desc_r = desc_r;
    }

    public FullListBean getFull_combination_info() {
        return full_combination_info;
    }

    public void setFull_combination_info(FullListBean full_combination_info) {
        this.full_combination_info = full_combination_info;
    }
}
