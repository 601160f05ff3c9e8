/*
 * PutTask reports ERR_NET both when a call fails without being cancelled and when a response body
 * cannot be read.
 */
package com.lornelio.xbase.qk.bean;

/**
 * 请求错误类型, msg 为可直接提示给用户的文字
 */
public enum ERR {
    /**
     * 网络不通、请求被中断
     */
    ERR_NET("网络异常,请检查网络是否通畅"),
    /**
     * 返回数据解析失败
     */
    ERR_DATA("数据异常,请稍后重试"),
    /**
     * 回调处理数据时出错
     */
    ERR_DO("数据处理异常");

    public final String msg;

    ERR(String msg) {
        this.msg = msg;
    }
}
