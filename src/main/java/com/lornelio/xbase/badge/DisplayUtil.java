/*
 * Converts dp to whole pixels by rounding: 11dp at density 2.625 is 28.875, and adding 0.5 gives
 * 29.
 */
package com.lornelio.xbase.badge;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转像素, 四舍五入
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
