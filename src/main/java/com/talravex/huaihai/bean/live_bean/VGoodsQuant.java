/*
 * Serializable record linking a goods id and a live room id to an integer buy count and a quantity
 * kept as text.
 */
package com.talravex.huaihai.bean.live_bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {

    /**
     * goodsId : 8
     * liveRoomId : 1
     * buy : 1
     * quantity : 10
     */

    public String goodsId;
    public String liveRoomId;
    public int buy;
    public String quantity;
}
