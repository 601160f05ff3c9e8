/*
 * Plain serializable holder for one pool entry's goods data. CartZhLyoutBean.poolInfo collects
 * these; counts and ids are ints, while prices are doubles.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.io.Serializable;

public class CartZhInfoBean extends BaseBean implements Serializable {

    public String picture;
    public int goodsId;// 商品id
    public int combinationId;// 专区id
    public int quantity;// 限购
    public double sellingPrice;//售价
    public String name;//商品名称
    public String specification;//规格
    public int discountType;
    public int discountId;
    public int number;// 起购
    public int select;//是否可选
    public double giftPrice;//原单
}
