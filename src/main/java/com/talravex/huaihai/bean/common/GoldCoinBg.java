/*
 * Mutable pair of ints, goldCoin and jf. Both are given together to the constructor and then read
 * or changed through getters and setters.
 */
package com.talravex.huaihai.bean.common;

public class GoldCoinBg {
    private int goldCoin;
    /**
     * 获取当前  积分抵扣
     */
    private int jf;

    public GoldCoinBg(int goldCoin, int jf) {
        this.goldCoin = goldCoin;
        this.jf = jf;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}
