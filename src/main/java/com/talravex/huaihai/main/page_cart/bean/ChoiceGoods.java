/*
 * Records one chosen goods with its type, id, quantity, basket id, unit or pack price, sale id and
 * set id. It is built empty, from raw values, or from a CartGoods, and is then read through plain
 * accessors.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.io.Serializable;

public class ChoiceGoods implements Serializable {
    // 选中的商品
    private int type;// 0普通 1抹零 2限购 5清仓 (可同时加入购物车的)
    private int goodsId;//商品id
    private double number;//数量
    private String basketId;//购物车id
    private double price;//价格 单价或者包装价格
    private int group_purchase_sale_id;
    /**
     * Held as an int here, while CartGoods holds a String set id. Neither constructor fills it, so
     * it stays 0 until setFullCombinationId.
     */
    private int fullCombinationId;

    /**
     * Every field keeps its default (0 or null) until a setter runs.
     */
    public ChoiceGoods() {

    }

    public ChoiceGoods(int type, int goodsId, double number, String basketId, double price, int group_purchase_sale_id) {
        this.type = type;
        this.goodsId = goodsId;
        this.number = number;
        this.basketId = basketId;
        this.price = price;
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    /**
     * Copies cartNumber rather than the temporary number, and the plain price field rather than a
     * ladder price from getNumPrice. goodsId comes from getGoodsId, which equals the goods id.
     */
    public ChoiceGoods(CartGoods cartGoods) {
        this.type = cartGoods.getBasketType();
        this.goodsId = cartGoods.getGoodsId();
        this.number = cartGoods.getCartNumber();
        this.basketId = cartGoods.getBasketId();
        this.price = cartGoods.getPrice();
        this.group_purchase_sale_id = cartGoods.getGroup_purchase_sale_id();
    }

    public int getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(int fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public void setGroup_purchase_sale_id(int group_purchase_sale_id) {
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }
}
