/*
 * Static helpers used by the floating window: they fetch the WindowManager system service and hand
 * dp conversion and status-bar height straight to DisplayUtil and ScreenUtils, adding no logic of
 * their own.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.content.Context;
import android.view.WindowManager;

import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ScreenUtils;

/**
 * 悬浮窗用到的屏幕工具
 */
public class SpdTools {

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int dp2px(Context context, float dpValue) {
        return DisplayUtil.dp2px(context, dpValue);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }
}
