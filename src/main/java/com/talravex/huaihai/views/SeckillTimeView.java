/*
 * Shows a countdown as zero-padded hours, minutes and seconds in three text views inflated from a
 * layout. show takes a number of seconds, splits it into fields, and getShow pads each field to
 * two digits.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;

public class SeckillTimeView extends LinearLayout {

    private TextView tvHour;

    private TextView tvMin;

    private TextView tvSecd;

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_view_seckill_time,this);
        initView();
    }

    private void initView() {

        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMin = (TextView) findViewById(R.id.tv_min);
        tvSecd = (TextView) findViewById(R.id.tv_secd);

    }

    public void show(long time) {

        // A negative count is clamped to zero, so a time that has already passed shows 00 in all
        // three fields.
        if (time < 0) {
            time = 0;
        }

        long day = time / (60 * 60 * 24);
        long hour = (time % (60 * 60 * 24)) / (60 * 60);
        long min = ((time % (60 * 60 * 24)) % (60 * 60)) / 60;
        long second = ((time % (60 * 60 * 24)) % (60 * 60)) % 60;

        // Days are folded back into the hour field, so 90061 seconds (1 day, 1 h, 1 min, 1 s)
        // shows hours 25, minutes 01 and seconds 01.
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

}
