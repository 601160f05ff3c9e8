/*
 * Single hook consulted with a toast and its text.
 */
package com.lornelio.xbase.toast;

import android.widget.Toast;

public interface IToastInterceptor {
    /**
     * 拦截 Toast（如果拦截了，就不显示 Toast，反正就自己根据业务需求定义）
     */
    boolean intercept(Toast toast, CharSequence text);
}
