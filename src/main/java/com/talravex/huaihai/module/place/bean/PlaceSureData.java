/*
 * The whole confirm-order page payload: goods, the PlaceAmount money details, gift rules and the
 * cart selection. Serializing it also serializes every element of its lists, so each nested type
 * must be Serializable too. Any list may be null until it is set, and getters return the stored
 * lists themselves, not copies.
 */
package com.talravex.huaihai.module.place.bean;

import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单页数据；choiceGoods 为购物车选中的商品，提交订单时带上
 */
public class PlaceSureData implements Serializable {

    private List<PlaceGoods> list;
    private PlaceAmount moneyDetail;
    /**
     * Each PlaceGift keeps its own click_int, so changing it here changes the gifts and price that
     * rule reports.
     */
    private List<PlaceGift> full_combination_gift; //满赠
    private List<ChoiceGoods> choiceGoods;

    public List<PlaceGoods> getList() {
        return list;
    }

    public void setList(List<PlaceGoods> list) {
        this.list = list;
    }

    public PlaceAmount getMoneyDetail() {
        return moneyDetail;
    }

    public void setMoneyDetail(PlaceAmount moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public List<PlaceGift> getFull_combination_gift() {
        return full_combination_gift;
    }

    public void setFull_combination_gift(List<PlaceGift> full_combination_gift) {
        this.full_combination_gift = full_combination_gift;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }
}
