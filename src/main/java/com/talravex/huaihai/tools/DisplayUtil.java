/*
 * Converts between dp and pixels using the screen density, rounding to the nearest pixel, and
 * reports the display width and height in pixels.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px 换算与屏幕尺寸
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which is 28 pixels.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 不带 context 时按系统的屏幕密度换算
     */
    public static int dip2px(float dpValue) {
        // Uses the system resources, so no context is needed.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 28px at density 2.75 is about 10.18, which gives 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWindowsWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The current display width in pixels, which changes with orientation.
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getWindowsHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
