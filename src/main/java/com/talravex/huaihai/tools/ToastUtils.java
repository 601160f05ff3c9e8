/*
 * Shows toasts from any thread by posting to the main looper, and keeps the last Toast in sToast
 * so it can be cancelled before the next one is made.
 */
package com.talravex.huaihai.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lornelio.xbase.toast.IToastInterceptor;
import com.lornelio.xbase.toast.ToastInterceptor;
import com.talravex.huaihai.app.MyApp;

/**
 * 全局吐司：任何线程都可调用，在主线程显示，新的一条替换还在显示的一条；空文字不显示
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final IToastInterceptor INTERCEPTOR = new ToastInterceptor();
    private static Toast sToast;

    /**
     * 文字之外的对象按 String.valueOf 显示；超过 20 个字用长时长
     */
    public static void show(Object object) {
        final CharSequence text = object instanceof CharSequence ? (CharSequence) object : String.valueOf(object);
        // When the interceptor returns true, nothing is posted.
        if (INTERCEPTOR.intercept(sToast, text)) return;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) sToast.cancel();
                // A 21-character text gets LENGTH_LONG; 20 characters or fewer get LENGTH_SHORT.
                sToast = Toast.makeText(MyApp.getInstance(), text,
                        text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }
}
