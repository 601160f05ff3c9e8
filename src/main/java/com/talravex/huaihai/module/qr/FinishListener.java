/*
 * Closes the given activity whenever a dialog using this listener is either confirmed by any
 * button or cancelled, so both ways out of the dialog also leave the page.
 */
package com.talravex.huaihai.module.qr;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框确认或取消时关闭页面
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Kept for the listener's whole lifetime; both callbacks simply call finish on it.
     */
    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activityToFinish.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activityToFinish.finish();
    }
}
