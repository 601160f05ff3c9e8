/*
 * Groups cart goods under one activity or basket entry: the CartGoods list plus discount type,
 * gift pool, gift rows, pack and combination ids, limits and text fields. Most members are plain
 * accessors. addCartGoods creates the list on first use. CheckGoods(CartItem) reads basketType,
 * packId and selection from this class to build a selection entry for the whole group.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.util.ArrayList;
import java.util.List;

public class CartItem extends BaseBean {
    private int discountType;// 0单品  1满减 2满返 3套装 4限时专享 6现金红包专区
    /**
     * Pool of selectable gift entries held as CartZhLyoutBean. It is separate from giftList, which
     * holds CartZhBean name, number and price rows.
     */
    private CartZhLyoutBean giftPool;
    private List<CartZhBean> giftList;
    //购物车商品类型
    private int basketType;
    /**
     * Copied by CheckGoods(CartItem) as the group's selection state.
     */
    private int selection;
    private int quantity;
    private int minimum;
    /**
     * CheckGoods(CartItem) sends this value as its goodsId.
     */
    private int packId;
    private String tag;
    private String msg;
    private int packNum;
    private String limitTip;
    private String combinationTime;//活动时间差
    private int combinationType;
    private int combinationId;
    private String allPrice;//补差价string

    private String color;
    /**
     * May be null until setList or the first addCartGoods call.
     */
    private List<CartGoods> list;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public CartZhLyoutBean getGiftPool() {
        return giftPool;
    }

    public void setGiftPool(CartZhLyoutBean giftPool) {
        this.giftPool = giftPool;
    }

    public List<CartZhBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartZhBean> giftList) {
        this.giftList = giftList;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getPackNum() {
        return packNum;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    public String getCombinationTime() {
        return combinationTime;
    }

    public void setCombinationTime(String combinationTime) {
        this.combinationTime = combinationTime;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<CartGoods> getList() {
        return list;
    }

    /**
     * Stores the given reference itself, so later edits through either side show in both.
     */
    public void setList(List<CartGoods> list) {
        this.list = list;
    }

    /**
     * 添加购物车商品
     */
    public void addCartGoods(CartGoods cartGoods) {
        // The list can still be null here if it was never set or was set to null. The first add
        // creates an ArrayList, and later adds append to it.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(cartGoods);
    }
}
