/*
 * JsonCallback subclass that keeps a Context given at construction and inherits response
 * conversion unchanged.
 */
package com.talravex.huaihai.base.xxbase.http.call;

import android.content.Context;

public abstract class StringCallBack<T> extends JsonCallback<T> {
    private Context mContext;
    public StringCallBack(Context context) {
        mContext = context;
    }
}
