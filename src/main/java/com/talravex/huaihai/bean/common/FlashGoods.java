/*
 * Holds one flash-sale stock lookup: the two-argument constructor fills infoId and goodsId for the
 * request, while quantity stays 0.0 until setQuantity stores the stock that comes back.
 */
package com.talravex.huaihai.bean.common;

/**
 * 秒杀商品库存：提交 infoId、goodsId，返回 quantity
 */
public class FlashGoods {

    private int infoId;
    private int goodsId;
    /**
     * A double, so fractional stock values are kept.
     */
    private double quantity;

    public FlashGoods() {
    }

    public FlashGoods(int infoId, int goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
