/*
 * Shows a payment countdown as total minutes and seconds in one text view. setTime (a deadline
 * string) or setStartTime (a seconds count) fixes endTime, then a CountTimer ticking each second
 * for up to four hours calls timeShow. timeShow recomputes the time left from endTime and the
 * clock, not from the timer's own count. Near zero the timer stops and the listener gets 100;
 * detaching stops the timer and reattaching restarts it against the same endTime.
 */
package com.talravex.huaihai.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.plug.CountTimer;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.TimeTools;

/**
 * 支付倒计时
 */
public class ODelTimeView extends BaseXViewGroup {
    /**
     * Assigned in iniView; setSize, setColor and show need it set first.
     */
    private TextView  odel_time_txt;
    private CountTimer countTimer;
    /**
     * Absolute deadline in epoch milliseconds, read by every tick.
     */
    private long endTime = 0;

    public ODelTimeView(Context context) {
        super(context);
    }

    public ODelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ODelTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ODelTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_del_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        odel_time_txt = findViewById(R.id.odel_time_txt);
    }

    public void setSize(int size) {
        odel_time_txt.setTextSize(size);
    }

    public void setColor(int color) {
        odel_time_txt.setTextColor(color);
    }

    /**
     * 设置开始时间,单位-秒
     *
     * @param bTime
     */
    public void setStartTime(long bTime) {
        // Seconds to milliseconds, e.g. 90 becomes 90000, then added to the current time to give
        // endTime.
        bTime *= 1000;
        LogUtils.e(bTime);
        endTime = TimeTools.getCurTimeLong() + bTime;
        LogUtils.e(TimeTools.getLongToString(endTime, "yyyy-MM-dd HH:mm:ss"));
        // One timer is reused across calls, so the attach and detach handlers act on the latest
        // one.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // The four-hour span only limits how long ticks run; the time shown comes from endTime.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    timeShow();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                // Reached only if ticks run the full four hours without timeShow stopping the
                // timer.
                getListener().onCallback(100);
            }
        });
    }

    public void setTime(String end_time, View self) {
        try {
            // Whole seconds from now to the parsed deadline; a parse failure lands in the empty
            // catch and changes nothing.
            long bTime = (TimeTools.getStringToLong(end_time, "yyyy-MM-dd HH:mm:ss") - TimeTools.getCurTimeLong()) / 1000;
            if (bTime > 0) {
                self.setVisibility(VISIBLE);
                setStartTime(bTime);
            } else {
                // A deadline already passed hides the given view and stops any running timer.
                self.setVisibility(GONE);
                if (countTimer != null) {
                    countTimer.stopCountTimer();
                }
            }
        } catch (Exception e) {
        }
    }

    private void timeShow() {
        //订单支付结束_时间戳的处理
        long bTime = (endTime - TimeTools.getCurTimeLong()) / 1000;
        // Stops once 2 seconds or fewer remain: 2999 ms left divides to 2, so the text drops to
        // 00分00秒 about three seconds before the deadline.
        if (bTime > 2) {
            show(bTime);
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
        // Restarts only a timer that setStartTime created; this listener's onFinish does nothing.
        if (countTimer != null) {
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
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

    public void show(long end_time) {
        if (end_time < 0) end_time = 0;
        long day = end_time / (24 * 3600);
        long hour = end_time % (24 * 3600) / 3600;
        long minute = end_time % (24 * 3600) % 3600 / 60;
        long second = end_time % (24 * 3600) % 3600 % 60;
        // Days and hours fold into minutes, e.g. 3725 s gives hour 1, minute 2, second 5, shown as
        // 62分05秒.
        odel_time_txt.setText((getShow((hour + day * 24) * 60 + minute)) + "分" + getShow(second) + "秒");
    }

    private String getShow(long j) {
        // Pads single digits, e.g. 7 becomes 07; 10 and above pass unchanged.
        return j < 10 ? "0" + j : "" + j;
    }
}
