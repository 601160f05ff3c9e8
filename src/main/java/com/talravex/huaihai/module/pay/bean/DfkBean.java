/*
 * Carries one string field for callers to read, with no logic or checks.
 */
package com.talravex.huaihai.module.pay.bean;

/**
 * 代付款：code_url 为付款二维码内容
 */
public class DfkBean {

    public String code_url;
}
