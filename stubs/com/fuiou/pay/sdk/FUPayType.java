// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk.FUPayType): the payment channel.
package com.fuiou.pay.sdk;

public enum FUPayType {
    WX_MINI_PROGRAM,
    ALIPAYJL
}
