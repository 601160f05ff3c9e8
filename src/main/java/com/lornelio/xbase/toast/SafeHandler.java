/*
 * Wraps another Handler and forwards each message to its handleMessage. A BadTokenException or
 * IllegalStateException thrown there is swallowed, so a failed window operation does not crash.
 */
package com.lornelio.xbase.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

final class SafeHandler extends Handler {
    private Handler mHandler;

    SafeHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            mHandler.handleMessage(msg);
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }
    }
}
