/*
 * Order request parameters as public strings, so amounts and times arrive as text and any format
 * or unit is set by whoever fills them.
 */
package com.talravex.huaihai.module.pay.bean;

/**
 * 富友支付下单参数
 */
public class FyBean {

    public String mchntCd; //商户号
    public String orderId;
    public String orderDate;
    public String orderAmt; //订单金额
    public String orderTmStart;
    public String orderTmEnd; //超时时间
    public String goodsName;
    public String goodsDetail;
    public String backNotifyUrl; //后台通知URL
    public String order_token;
}
