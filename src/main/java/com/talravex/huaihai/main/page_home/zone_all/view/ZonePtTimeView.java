/*
 * Counts down the hours, minutes and seconds until an end time. setStartTime turns an offset in
 * seconds into an absolute endTime and starts a CountTimer. Each tick calls timeShow, which
 * recomputes the time left from the clock rather than by counting ticks. When two seconds or less
 * remain, timeShow stops the timer, shows zeros and reports callback code 100. The timer stops on
 * detach and restarts on reattach, and the display then resyncs from endTime.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.xbase.plug.CountTimer;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.TimeTools;

public class ZonePtTimeView extends BaseXViewGroup {
    private TextView tv_hour, tv_min, tv_secd;
    private CountTimer countTimer;
    /**
     * The absolute end time, in the same milliseconds as TimeTools.getCurTimeLong(). It is 0 until
     * setStartTime runs.
     */
    private long endTime = 0;

    public ZonePtTimeView(Context context) {
        super(context);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_secd = findViewById(R.id.tv_secd);
    }

    //设置倒计时
    public void setStartTime(long time) {
        // time is in seconds; for example, 90 makes endTime equal to now plus 90,000 ms.
        this.endTime = TimeTools.getCurTimeLong() + (time * 1000);
        if (countTimer == null) {
            countTimer = new CountTimer();
        }

        // Requests a four-hour run (14,400,000 ms) that ticks every 1,000 ms. Each tick only
        // redraws from endTime, and any exception thrown by timeShow is swallowed.
        countTimer.startCountTimer(1000 * 60 * 60 * 4l, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long l) {
                try {
                    timeShow();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void timeShow() {
        long newTime = endTime - TimeTools.getCurTimeLong();
        long newTimeSecond = newTime / 1000;
        // Stops at 2 seconds or less. For example, 2,999 ms left gives 2, which ends the
        // countdown, so the listener is notified a little before zero.
        if (newTimeSecond > 2) {
            show(newTimeSecond);
        } else {
            countTimer.stopCountTimer();
            show(-1);
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countTimer != null) {
            // Only restarts a timer that setStartTime already created. endTime is unchanged, so
            // time spent detached is still counted.
            countTimer.startCountTimer(1000 * 60 * 60 * 4l, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long l) {
                    try {
                        timeShow();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 显示剩余时间
     *
     * @param remainTime 剩余时间，单位秒
     */
    public void show(long remainTime) {
        // Negative values, such as the -1 passed at the end, are shown as 00:00:00.
        if (remainTime < 0) {
            remainTime = 0;
        }
        long days = remainTime / (60 * 60 * 24);
        long rest = remainTime % (60 * 60 * 24);
        long hours = rest / (60 * 60);
        rest = rest % (60 * 60);
        long minutes = rest / 60;
        rest = rest % 60;
        long seconds = rest;
        // Days are folded into hours, so the hour field can exceed 23. For example, 90,061 s is 1
        // day, 1 h, 1 min and 1 s, and shows as 25:01:01.
        long h = hours + days * 24;
        tv_hour.setText(getShow(h));
        tv_min.setText(getShow(minutes));
        tv_secd.setText(getShow(seconds));
    }

    private String getShow(long l) {
        // Pads values below 10 to two digits, so 5 becomes 05; larger values print unchanged.
        if (l < 10) {
            return "0" + l;
        } else {
            return l + "";
        }
    }
}
