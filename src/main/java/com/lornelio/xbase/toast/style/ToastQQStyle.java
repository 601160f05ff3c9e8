/*
 * Defines a toast style that overrides corner radius, text size, padding, colors and the Z value
 * of BaseToastStyle, taking each size from the inherited dp2px or sp2px helper.
 */
package com.lornelio.xbase.toast.style;

import android.content.Context;

/**
 * QQ Toast 样式实现
 *
 */
public class ToastQQStyle extends BaseToastStyle {

    public ToastQQStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(4);
    }

    @Override
    public float getTextSize() {
        return sp2px(12);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(16);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(14);
    }

    @Override
    public int getBackgroundColor() {
        return 0xFF333333;
    }

    @Override
    public int getTextColor() {
        return 0xFFE3E3E3;
    }

    @Override
    public int getZ() {
        // Fixed at 0 instead of the inherited value.
        return 0;
    }
}
