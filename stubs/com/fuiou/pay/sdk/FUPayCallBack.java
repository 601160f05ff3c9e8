// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk.FUPayCallBack): told how a payment ended.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String code, String msg);
}
