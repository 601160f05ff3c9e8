/*
 * Default interceptor: returns true, suppressing the toast, when the text is null or converts to
 * an empty string.
 */
package com.lornelio.xbase.toast;

import android.widget.Toast;

public class ToastInterceptor implements IToastInterceptor{
    @Override
    public boolean intercept(Toast toast, CharSequence text) {
        return text == null || "".equals(text.toString());
    }
}
