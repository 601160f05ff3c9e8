/*
 * Hides the soft keyboard for an Activity, reached either directly or by unwrapping a view's
 * context.
 */
package com.talravex.huaihai.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 收起软键盘
 */
public class KeyboardTools {

    public static void hintKeyBoard(Activity activity) {
        KeyBoardUtils.hideInput(activity);
    }

    /**
     * 同上，context 可以是包着 Activity 的 ContextWrapper（如控件的 getContext()）
     */
    public static void hideSoftInput(Context context) {
        // Peels off wrappers until an Activity appears; a chain without one, such as the
        // Application, ends with nothing hidden.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            hintKeyBoard((Activity) context);
        }
    }
}
