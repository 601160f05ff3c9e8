/*
 * Immutable pair of status and message; both are set only by the constructor.
 */
package com.talravex.huaihai.base.xxbase.event;

/**
 * 微信支付结果：status 1 成功，0 失败
 */
public class PayResult {

    private int status;
    private String msg;

    public PayResult(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
