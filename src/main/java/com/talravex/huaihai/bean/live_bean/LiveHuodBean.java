/*
 * Serializable holder for one live-room activity record: its type, an activity id, a boolean flag
 * and a decimal amount.
 */
package com.talravex.huaihai.bean.live_bean;

import java.io.Serializable;

public class LiveHuodBean implements Serializable {

    /**
     * type : 2
     * live_activity_id : 1
     * flag : false
     * amount : 0.05
     */

    public int type;
    public int live_activity_id;
    public boolean flag;
    public double amount;
}
