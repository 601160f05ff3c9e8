/*
 * Keeps all of ToastBlackStyle's corner radius, text size and padding and swaps only the
 * background and text colors.
 */
package com.lornelio.xbase.toast.style;

import android.content.Context;

/**
 * 仿 Toast 原生样式 Toast 实现
 *
 */
public class ToastWhiteStyle extends ToastBlackStyle {

    public ToastWhiteStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }

    @Override
    public int getTextColor() {
        return 0xBB000000;
    }
}
