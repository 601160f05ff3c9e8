/*
 * Payload for liveGoods messages (code 32): a status flag plus the goods shown, with quantity,
 * name, thumbnail and price.
 */
package com.gardevan.live.bean;

/**
 * 直播售卖商品消息: status 为 1 时弹出该商品
 */
public class GoodsData {

    public int status;
    public Goods goods;

    public static class Goods {
        public String goodsId;
        public int goodsNum;//售卖商品数量
        public String name;
        public String thumbnail;
        public String price;
        public int is_show_price;
    }
}
