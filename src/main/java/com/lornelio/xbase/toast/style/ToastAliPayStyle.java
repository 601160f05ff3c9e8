/*
 * Defines a toast style that overrides the vertical offset, corner radius, text size, padding,
 * colors and gravity supplied by BaseToastStyle. Each size comes from the inherited dp2px or sp2px
 * helper rather than a raw pixel count, and every property not overridden keeps the base value.
 */
package com.lornelio.xbase.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

/**
 * 支付宝 Toast 样式实现
 *
 */
public class ToastAliPayStyle extends BaseToastStyle {

    public ToastAliPayStyle(Context context) {
        super(context);
    }

    @Override
    public int getYOffset() {
        return dp2px(100);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5);
    }

    @Override
    public float getTextSize() {
        return sp2px(16);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(16);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(10);
    }

    @Override
    public int getBackgroundColor() {
        return 0xEE575757;
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public int getGravity() {
        // Both Gravity flags are OR-ed into one int, so the toast is placed at the bottom and
        // centred horizontally.
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
