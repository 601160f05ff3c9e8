/*
 * Qualification overview mapped by Gson: expiry banner style and text, submit-button visibility,
 * required-document lists read from JSON keys named by Chinese business-scope names through
 * @SerializedName, expired and soon-expiring message cards, and authentication details.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualBean {
    public String type;//null:默认warring，danger
    public String expireStatusName;//认证过期状态名字，“认证过期”或“认证临近过期”
    public boolean submitButton;//用于“提交我们”按钮是否显示（true显示，false不显示
    //单位业务范围id（1:药店,2:商业公司,3:连锁误公司,4:诊所) —— 这四个数据为空,则意味着不能做业务
    @SerializedName("药店")
    public List<QualItemBean> pharmacy;
    @SerializedName("商业公司")
    public List<QualItemBean> business;
    @SerializedName("连锁公司")
    public List<QualItemBean> chain;
    @SerializedName("诊所")
    public List<QualItemBean> clinic;
    public List<QualMsg> expire;
    public List<QualMsg> expireWill;
    /** 经营资质详情*/
    public AuthenticationBean authentication;
}
