/*
 * Holds the payment parameters returned for a WeChat Pay order, or, for Alipay, only the pay
 * string in body. There is no logic; fastjson maps each field to the JSON key of the same name, so
 * the names must keep matching the keys the server sends.
 */
package com.talravex.huaihai.bean.common;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付参数；支付宝支付时 body 为支付串
 */
public class WxPayBean {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * package is a Java keyword and cannot be a field name, so fastjson maps the JSON key package
     * onto payPackage both when reading and when writing.
     */
    @JSONField(name = "package")
    private String payPackage;
    private String body;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public void setPayPackage(String payPackage) {
        this.payPackage = payPackage;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
