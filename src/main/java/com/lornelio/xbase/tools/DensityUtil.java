/*
 * Converts dp to pixels through TypedValue and truncates: 1.5dp at density 2.625 is 3.94, which
 * gives 3, unlike DisplayUtil, which rounds.
 */
package com.lornelio.xbase.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转像素, 按当前屏幕密度取整
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
