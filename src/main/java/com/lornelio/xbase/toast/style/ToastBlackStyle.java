/*
 * Gives a toast style modeled on the native toast that overrides only corner radius, text size,
 * padding and colors, so every other property falls back to BaseToastStyle; ToastWhiteStyle
 * extends it and changes only the two colors.
 */
package com.lornelio.xbase.toast.style;

import android.content.Context;

/**
 * 仿 Toast 原生样式 Toast 实现
 *
 */
public class ToastBlackStyle extends BaseToastStyle {

    public ToastBlackStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public float getTextSize() {
        return sp2px(14);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(16);
    }

    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }
}
