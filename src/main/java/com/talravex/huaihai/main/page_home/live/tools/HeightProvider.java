/*
 * Measures the soft keyboard height with an invisible popup of zero width and full height that
 * resizes with the keyboard. On each global layout of its content view it reads the visible frame
 * and keeps the largest bottom seen as the bottom with the keyboard closed. It reports the
 * difference to the listener. init must be called to show the popup; until then no layout happens
 * and nothing is reported.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 软键盘高度：在页面上放一个宽 0、高满屏、随键盘缩放的透明弹窗，
 * 弹窗可见区域的底边比最大时少了多少就是键盘高度；键盘收起时报 0
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    private int heightMax;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        // Listens on the popup's own view, the one that the keyboard resizes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE makes the popup shrink above the keyboard rather than being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * 页面的窗口准备好后显示弹窗，开始监听
     */
    public HeightProvider init() {
        final View decorView = activity.getWindow().getDecorView();
        // Posted so the popup is shown once the decor view is attached; showAtLocation needs its
        // window token.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when the post runs: the popup must not already be showing, the
                // window must be attached, and the activity must not be finishing.
                if (!isShowing() && decorView.getWindowToken() != null && !activity.isFinishing()) {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
        return this;
    }

    public void setHeightListener(HeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // heightMax only grows, so the first layout with the keyboard closed sets the reference.
        // Example: a largest bottom of 1920 and a keyboard-up bottom of 1100 report 820; keyboard
        // down reports 0.
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        int keyboardHeight = heightMax - rect.bottom;
        // Reported on every layout, even when the height has not changed.
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight);
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
