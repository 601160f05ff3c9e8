package com.talravex.huaihai.module.relation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel in a Bundle or Intent extra, its goods list elements too.
 */
public class RelationBean implements Serializable {
    public int id;
    public String appAdvertisementPictureUrl;
    public String webAdvertisementPictureUrl;
    public String webCoverPictureUrl;
    public String appCoverPictureUrl;
    public String description;
    public long endDate;
    public String goodSum;
    public long startDate;
    public List<RelationGoodList> goods;
    public String now;
    public List<Integer> goodsIds;
    public int goods_index;
    public String name;
    public String appCoverColor;
    public String status;
    public String type;
}
