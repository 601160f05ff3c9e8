/*
 * Subclasses supply convertResponse, from OkGo's Converter, and onSuccess. OKHttp picks onSuccess
 * or onError and then calls onFinish.
 */
package com.talravex.huaihai.base.xxbase.http.call;

import android.util.Log;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/**
 * OKHttp 的请求回调：convertResponse 在网络线程把原始响应转成 T；
 * onSuccess / onError 之一，随后 onFinish，都在主线程
 */
public abstract class Callback<T> implements Converter<T> {

    public abstract void onSuccess(Response<T> response);

    /**
     * 网络失败或转换时抛出异常；默认只记日志
     */
    public void onError(Response<T> response) {
        // The exception is either the IOException or the Throwable thrown by conversion.
        Log.w("OKHttp", "request failed", response.getException());
    }

    public void onFinish() {
    }
}
