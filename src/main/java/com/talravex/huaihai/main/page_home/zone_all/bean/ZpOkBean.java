package com.talravex.huaihai.main.page_home.zone_all.bean;

/**
 * Result of placing an order; amounts stay as strings exactly as returned.
 */
public class ZpOkBean {

    /**
     * order_id : 独立订单ID
     * order_number : 独立订单编号
     * payable_amount : 独立订单应付金额（如为合并结算则是自己的订单金额）
     * total_amount : 本次下单总金额
     * account_amount : 余额支付金额
     */

    public String order_id;
    public String order_number;
    public String payable_amount;
    public String total_amount;
    public String account_amount;
}
