/*
 * Carries the fields that identify one goods or one group together with its selection state: type,
 * id, selection, basket id, set id and sale id. The three constructors fill it from raw values,
 * from a CartGoods, or from a CartItem. Each constructor leaves a different set of fields at their
 * defaults.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.io.Serializable;

public class CheckGoods implements Serializable {
    //单品：已参加优惠的单品或参加相关活动商品  做check交互
    private int type;//购物车商品种类
    private int goodsId;//商品id
    private int selection;// 选中状态
    private String basketId;
    private String fullCombinationId;// 套装订单id
    private int group_purchase_sale_id;

    /**
     * This is the only constructor that takes a basketId; fullCombinationId stays null.
     */
    public CheckGoods(int type, int goodsId, int selection, String basketId, int group_purchase_sale_id) {
        this.type = type;
        this.goodsId = goodsId;
        this.selection = selection;
        this.basketId = basketId;
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    /**
     * Copies basket type, id, selection, set id and sale id from a single goods. basketId is not
     * copied, so it stays null unless setBasketId is called.
     */
    public CheckGoods(CartGoods cartGoods) {
        this.type = cartGoods.getBasketType();
        this.goodsId = cartGoods.getId();
        this.selection = cartGoods.getSelection();
        this.fullCombinationId = cartGoods.getFullCombinationId();
        this.group_purchase_sale_id = cartGoods.getGroup_purchase_sale_id();
    }

    /**
     * For a whole group, packId fills goodsId, the set id is an empty string and the sale id is 0.
     * basketId stays null.
     */
    public CheckGoods(CartItem cartItem) {
        this.type = cartItem.getBasketType();
        this.goodsId = cartItem.getPackId();
        this.selection = cartItem.getSelection();
        this.fullCombinationId = "";
        this.group_purchase_sale_id = 0;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public void setGroup_purchase_sale_id(int group_purchase_sale_id) {
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }
}
