/*
 * Mutable pair of a string live id and an int goods id, both required by the only constructor.
 */
package com.talravex.huaihai.bean.common;

public class LiveChangeGoods {
    private String liveId;
    private int goodsId;

    public LiveChangeGoods(String liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
