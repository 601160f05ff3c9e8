/*
 * Holds a threshold string, two int status flags and the CartZhInfoBean entries that
 * CartItem.giftPool points to.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.io.Serializable;
import java.util.List;

public class CartZhLyoutBean extends BaseBean implements Serializable {

    public String threshold;// 门槛值
    public int openStatus;
    public int poolStatus;
    public List<CartZhInfoBean> poolInfo;
}
