/*
 * Reads the status bar height from the system dimension resource.
 */
package com.talravex.huaihai.tools;

import android.content.Context;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 状态栏高度（像素），系统没有该尺寸时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
