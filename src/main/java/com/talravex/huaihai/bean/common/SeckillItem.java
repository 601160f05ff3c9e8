/*
 * One flash-sale session: start and end times, server time, the two status codes and a typeList.
 * Goods sit three levels down, from typeList to TypeItem to Result to goodsList, and each level is
 * null until set, so code reaching a Goods has to check every step. Goods is nested in SeckillItem
 * itself, not in TypeItem.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 秒杀场次：status、localStatus 按当前时间算出，0 已结束 1 进行中 2 未开始；localStatus 未算出时为 -1
 */
public class SeckillItem {

    /**
     * time, startTime and endTime are all Strings; comparing them with now needs parsing first.
     */
    private String time;
    private String startTime;
    private String endTime;
    /**
     * A long, unlike the String times, so it can be compared directly once those are parsed.
     */
    private long now; //服务器时间
    /**
     * Defaults to 0, so a session whose status is never set reads as ended.
     */
    private int status;
    /**
     * Starts at -1 so code can tell a not-yet-computed local status from a real 0 (ended); after
     * setLocalStatus it holds whatever value was stored.
     */
    private int localStatus = -1;
    private List<TypeItem> typeList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public List<TypeItem> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeItem> typeList) {
        this.typeList = typeList;
    }

    /**
     * Static nested group of goods under one int type; its result wraps the goods list.
     */
    public static class TypeItem {

        private int type;
        private Result result;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        /**
         * Only a wrapper around goodsList, null until set.
         */
        public static class Result {

            private List<Goods> goodsList;

            public List<Goods> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<Goods> goodsList) {
                this.goodsList = goodsList;
            }
        }
    }

    /**
     * Static nested, so a Goods can be built without a SeckillItem.
     */
    public static class Goods {

        private int goodsId;
        /**
         * Separate from goodsId; both ids are ints that read 0 until set.
         */
        private int flashSaleInfoId;
        private String name;
        private String specification;
        private String manufacturerName;
        private String picture;
        private String expirationDate;
        /**
         * price and originalPrice are separate doubles; a saving such as 100.0 original minus 80.0
         * price giving 20.0 is left to the caller.
         */
        private double price;
        private double originalPrice;
        /**
         * A double while maximum is an int, so comparing stock with the limit mixes the two types,
         * e.g. 3.0 against 5.
         */
        private double quantity; //库存
        private int maximum; //限购
        /**
         * legalityStatus, goingStatus and cartBasketStatus are plain int codes with no meaning
         * given here, 0 until set.
         */
        private int legalityStatus;
        private int goingStatus;
        private int cartBasketStatus;
        /**
         * A long, 0 until setClickTime is called.
         */
        private long clickTime;
        /**
         * Public int with no accessor; despite the is prefix it is not a boolean, so the test is a
         * comparison with 1.
         */
        public int isShowPrice; //显示价格-1

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getFlashSaleInfoId() {
            return flashSaleInfoId;
        }

        public void setFlashSaleInfoId(int flashSaleInfoId) {
            this.flashSaleInfoId = flashSaleInfoId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public int getLegalityStatus() {
            return legalityStatus;
        }

        public void setLegalityStatus(int legalityStatus) {
            this.legalityStatus = legalityStatus;
        }

        public int getGoingStatus() {
            return goingStatus;
        }

        public void setGoingStatus(int goingStatus) {
            this.goingStatus = goingStatus;
        }

        public int getCartBasketStatus() {
            return cartBasketStatus;
        }

        public void setCartBasketStatus(int cartBasketStatus) {
            this.cartBasketStatus = cartBasketStatus;
        }

        public long getClickTime() {
            return clickTime;
        }

        public void setClickTime(long clickTime) {
            this.clickTime = clickTime;
        }
    }
}
