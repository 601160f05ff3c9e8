/*
 * Plain holder of string payment parameters, with public fields and no validation.
 */
package com.talravex.huaihai.module.pay.bean;

/**
 * 招行微信小程序支付参数
 */
public class CMBWxPayBean {

    public String cmbMiniAppId;
    public String cmbOrderId;
    public String orderId;
    public String encryptedTradeInfo;
    public String merId;
    public String encryptedCmbOrderId;
}
