/*
 * Base for bottom-anchored dialogs. A subclass supplies a layout id and two setup hooks. onCreate
 * sets the content view, stretches the window to full width at the screen bottom, then calls
 * initWidget and initData, so views exist before data is bound.
 */
package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lornelio.xbase.R;

/**
 * 功能：dialog的基类，增加初始化的方法。
 */
public abstract class BaseDialog extends Dialog {
    private Activity mActivity;

    public BaseDialog(Activity activity) {
        // Uses the dialog_default style when no theme is given.
        this(activity, R.style.dialog_default);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.mActivity = activity;

    }

    protected abstract int getLayoutId();

    protected abstract void initWidget();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initWindow();
        initWidget();
        initData();
    }

    /**
     * Subclasses may override this to change the placement; it runs after the content view is set.
     */
    protected void initWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

}
