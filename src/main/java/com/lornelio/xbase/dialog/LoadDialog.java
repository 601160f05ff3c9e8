/*
 * Shows a loading overlay without a Dialog window by adding one reused view, inflated once and
 * sized to fill, to the activity's decor view; dismiss removes it again. The isShowing flag stops
 * the same view from being added twice.
 */
package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelio.xbase.R;

/**
 * 功能：加载弹窗loadDilaog
 */
public class LoadDialog {
    private Activity activity;
    private View rootView;
    private boolean isShowing;

    public LoadDialog(Activity act) {
        this.activity = act;
        isShowing = false;
        rootView = LayoutInflater.from(activity).inflate(R.layout.xbase_dialog_load, null);
    }

    public void show() {
        show("");
    }

    public void show(String text) {
        // A null activity makes show do nothing; in that case the inflation in the constructor
        // would have failed first.
        if (activity == null) {
            return;
        }
        if (isShowing) {
            return;
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        rootView.setLayoutParams(lp);
        decorView.addView(rootView);
        // The empty click listener makes the overlay take taps, so views underneath do not receive
        // them. The key listener returns false, so key events are left unhandled.
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        isShowing = true;
    }

    public void dismiss() {
        if (!isShowing) return;
        isShowing = false;
        // The flag is cleared before this check, so a view already detached elsewhere still leaves
        // the loader marked hidden.
        if (rootView.getParent() == null) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public boolean isShowing() {
        return isShowing;
    }
}
