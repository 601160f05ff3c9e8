/*
 * Drops rapid repeat clicks and passes the rest to onNoDoubleClick. Only accepted clicks reset the
 * per-instance timer, and more than 250 ms must pass.
 */
package com.gardevan.live.tools;

import android.view.View;

import java.util.Calendar;

public abstract class NoLiveClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 250;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
