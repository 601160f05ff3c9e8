/*
 * Carries one string field for callers to read, with no logic or checks.
 */
package com.talravex.huaihai.module.pay.bean;

/**
 * 招行支付宝支付：code_url 为支付链接
 */
public class CMBAliPayBean {

    public String code_url;
}
