/*
 * Shows a countdown to an end time split across day, hour, minute and second text views, and tells
 * the listener when it runs out. setDate fills the views at once, then a CountDownTimer refreshes
 * them about once a second from the remaining milliseconds. setDate cancels any earlier timer
 * before starting a new one, and detaching from the window cancels the current one.
 */
package com.talravex.huaihai.module.relation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.TimeTools;

import java.util.Arrays;
import java.util.List;

public class GoodsTimeView extends BaseXViewGroup {

    private TextView view_time_day;
    private TextView view_time_hour;
    private TextView view_time_minute;
    private TextView view_time_second;
    private CountDownTimer timer;

    public GoodsTimeView(Context context) {
        super(context);
    }

    public GoodsTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_time_day = (TextView) findViewById(R.id.view_time_day);
        view_time_hour = (TextView) findViewById(R.id.view_time_hour);
        view_time_minute = (TextView) findViewById(R.id.view_time_minute);
        view_time_second = (TextView) findViewById(R.id.view_time_second);
    }

    public void setDate(long now, long end) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // TimeTools.formatDuring must return at least four comma-separated parts, read in day,
        // hour, minute, second order; fewer parts throw IndexOutOfBoundsException.
        String date = TimeTools.formatDuring(end - now);
        List<String> time = Arrays.asList(date.split(","));
        view_time_day.setText(time.get(0));
        view_time_hour.setText(time.get(1));
        view_time_minute.setText(time.get(2));
        view_time_second.setText(time.get(3));

        // The views already show the full remaining time, so the timer runs one second shorter:
        // 65000 ms left gives a 64000 ms timer. When end is at most one second after now, the
        // duration is zero or less and onFinish runs as soon as start is called.
        timer = new CountDownTimer(end - now - 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String date = TimeTools.formatDuring(millisUntilFinished);
                List<String> time = Arrays.asList(date.split(","));
                view_time_day.setText(time.get(0));
                view_time_hour.setText(time.get(1));
                view_time_minute.setText(time.get(2));
                view_time_second.setText(time.get(3));
            }

            @Override
            public void onFinish() {
                // Code 101 tells the listener that the countdown has ended.
                getListener().onCallback(101);
                cancel();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window, so no timer keeps updating a detached
        // view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
