/*
 * Every show call runs on the main thread. It builds a fresh Toast, lets the interceptor veto it,
 * cancels the previous toast, and shows a TextView styled by ToastBlackStyle. The static toast
 * field holds the toast last shown, so the next call can cancel it.
 */
package com.lornelio.xbase.ui.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.xbase.toast.IToastInterceptor;
import com.lornelio.xbase.toast.IToastStyle;
import com.lornelio.xbase.toast.ToastInterceptor;
import com.lornelio.xbase.toast.style.ToastBlackStyle;

/**
 * 统一样式的吐司: 同一时间只显示一条, 新的一条替换还在显示的旧的一条; 空文字不显示
 */
public class CmToast {

    private static Toast toast;
    private static final IToastInterceptor interceptor = new ToastInterceptor();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(Context context, String text) {
        // Only the application context is passed on, so the static toast never refers to an
        // activity.
        show(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * A toast can only be made on a looper thread, so calls from other threads go to the main one.
     */
    private static void show(final Context context, final String text, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters show on the main looper with the same arguments, while the calling thread
            // returns at once.
            handler.post(() -> show(context, text, duration));
            return;
        }
        Toast next = new Toast(context);
        // The veto comes before the cancel, so a rejected text leaves the current toast showing.
        if (interceptor.intercept(next, text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        IToastStyle style = new ToastBlackStyle(context);
        next.setView(createView(context, style, text));
        next.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        next.setDuration(duration);
        next.show();
        toast = next;
    }

    private static TextView createView(Context context, IToastStyle style, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(style.getTextColor());
        // Style sizes are applied as pixels, so getTextSize must already be converted from sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        textView.setMaxLines(style.getMaxLines());
        // Relative padding puts start and end on the correct sides in right-to-left layouts.
        textView.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(),
                style.getPaddingEnd(), style.getPaddingBottom());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        textView.setBackground(background);
        textView.setZ(style.getZ());
        return textView;
    }
}
