/*
 * Holds a goods id, a type and a number as public fields, all set once by its constructor.
 */
package com.talravex.huaihai.module.collection.bean;

public class CollectBean {
    public int goodsId ;
    public int type;
    public int number;

    public CollectBean(int goodsId, int type, int number) {
        this.goodsId = goodsId;
        this.type = type;
        this.number = number;
    }
}
