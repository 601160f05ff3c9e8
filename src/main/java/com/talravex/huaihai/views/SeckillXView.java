/*
 * Counts down to an end time given in epoch seconds, showing hours, minutes and seconds plus two
 * separator labels. start drives a CountTimer whose ticks recompute the remaining time from the
 * system clock and pass it to show. clearTime stops and drops that timer. The styling methods
 * recolor the digit boxes and separators.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.plug.CountTimer;
import com.talravex.huaihai.R;

public class SeckillXView extends LinearLayout {

    private TextView tvHour;

    private TextView tvMin;

    private TextView tvSecd;

    private TextView tvHourt;

    private TextView tvMint;

    public SeckillXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_view_seckill_time,this);
        initView();
    }

    private void initView() {

        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMin = (TextView) findViewById(R.id.tv_min);
        tvSecd = (TextView) findViewById(R.id.tv_secd);
        tvHourt = (TextView) findViewById(R.id.tv_hour_t);
        tvMint = (TextView) findViewById(R.id.tv_min_t);

    }

    /**
     * true labels the separators with the hour and minute characters, and false uses colons.
     */
    public void orText(boolean orText){
        if(orText){
            tvHourt.setText("时");
            tvMint.setText("分");
        }else{
            tvHourt.setText(":");
            tvMint.setText(":");
        }
    }

    private CountTimer countTimer;

    public void start(long end_time){

        // The timer object is created once and is reused by later start calls until clearTime
        // drops it.
        if (countTimer == null) {

            countTimer = new CountTimer();
        }

        // The timer is given 60*60*4*1000 ms with a 200 ms step. Each tick ignores
        // millisUntilFinished and measures the time left from the clock against end_time.
        countTimer.startCountTimer(60 * 60 * 4 * 1000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                try{
                    long nowTime = getCurrentTime();

                    long intervalTime = end_time * 1000 - nowTime;//间隔时长

                    // end_time is multiplied by 1000 to match currentTimeMillis, and the integer
                    // division truncates, so 1,500 ms left shows as 1 second. A negative result is
                    // clamped to zero in show.
                    show(intervalTime / 1000);
                }catch (Exception e){
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void show(long time) {

        if (time < 0) {
            time = 0;
        }

        long day = time / (60 * 60 * 24);
        long hour = (time % (60 * 60 * 24)) / (60 * 60);
        long min = ((time % (60 * 60 * 24)) % (60 * 60)) / 60;
        long second = ((time % (60 * 60 * 24)) % (60 * 60)) % 60;

        tvHour.setText(getShow(hour+day*24));
        tvMin.setText(getShow(min));
        tvSecd.setText(getShow(second));

    }

    private String getShow(long time) {

        String show = "";

        if (time < 10) {

            show = show + "0" + time;

        } else {

            show = show + time;
        }

        return show;
    }

    public long getCurrentTime() {

        return System.currentTimeMillis();
    }

    /**
     * Both arguments are color resource ids resolved through the context. The digit boxes take
     * bgColor as their background, and the separators take bgColor as their text color.
     */
    public void setTextOrBg(int textColor,int bgColor) {

        tvHour.setBackgroundColor(getContext().getColor(bgColor));
        tvSecd.setBackgroundColor(getContext().getColor(bgColor));
        tvMin.setBackgroundColor(getContext().getColor(bgColor));

        tvHour.setTextColor(getContext().getColor(textColor));
        tvSecd.setTextColor(getContext().getColor(textColor));
        tvMin.setTextColor(getContext().getColor(textColor));

        tvHourt.setTextColor(getContext().getColor(bgColor));
        tvMint.setTextColor(getContext().getColor(bgColor));

    }

    /**
     * Unlike setTextOrBg, bgColor here is a background resource applied directly, and the
     * separators get their own guColor.
     */
    public void setTextOrBgr(int textColor,int bgColor,int guColor) {

        tvHour.setBackgroundResource(bgColor);
        tvSecd.setBackgroundResource(bgColor);
        tvMin.setBackgroundResource(bgColor);

        tvHour.setTextColor(getContext().getColor(textColor));
        tvSecd.setTextColor(getContext().getColor(textColor));
        tvMin.setTextColor(getContext().getColor(textColor));

        tvHourt.setTextColor(getContext().getColor(guColor));
        tvMint.setTextColor(getContext().getColor(guColor));

    }

    public void clearTime(){

        // Clearing the field lets the next start build a fresh timer.
        if(countTimer != null){
            countTimer.stopCountTimer();
            countTimer = null;
        }

    }

}
