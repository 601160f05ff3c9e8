/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, plus a hit test
 * that reports whether a touch fell outside an EditText.
 */
package com.talravex.huaihai.tools;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void showInput(Activity mContext, final EditText mEditText) {
        // Focus is requested first because showSoftInput acts on the view that has focus.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     *  @param mContext 上下文
     *
     */
    public static void hideInput(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and then nothing is
        // hidden.
        View v = mContext.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果软键盘已经显示，则隐藏
        boolean isOpen = mInputMethodManager.isActive();
        if (isOpen) {
            // HIDE_NOT_ALWAYS hides the keyboard only if the user did not open it explicitly.
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }


    /**
     * 隐藏软键盘
     */
    public static void hintKeyBoards(View v) {

        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     *
     * 判断软键盘是否应该隐藏
     */
    public static boolean isShouldHideKeyBord(View v, MotionEvent event) {

        boolean flag = false;

        // Only EditText views are tested; for null or any other view the result is false.
        if (v != null && (v instanceof EditText)) {

            int[] l = {0, 0};

            v.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            // Bounds are exclusive, so a touch exactly on an edge counts as outside; for a field
            // at (100, 200) sized 300 by 80, a touch at (50, 250) returns true.
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                flag = true;
            }
        }

        return flag;

    }


}
