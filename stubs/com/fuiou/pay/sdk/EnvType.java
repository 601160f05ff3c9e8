// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk.EnvType): the payment environment.
package com.fuiou.pay.sdk;

public enum EnvType {
    PRO
}
