package com.talravex.huaihai.bean.live_bean;

/**
 * The seconds left until the live room's next red-packet rain (LiveJshbView counts them down).
 */
public class LiveDelTime {


    /**
     * time : 1595661300000
     */

    public long time;
}
