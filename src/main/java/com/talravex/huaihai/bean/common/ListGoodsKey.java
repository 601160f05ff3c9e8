/*
 * One search page: pageNumber and totalPage are public ints with no accessors, and list is null
 * until set, each Item carrying nothing but a goodsId.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 商品搜索结果：只含商品id，分页在 pageNumber、totalPage
 */
public class ListGoodsKey {

    public int pageNumber;
    public int totalPage;
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public static class Item {

        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
    }
}
