/*
 * Holds a start and an end time shown as two text fields, each filled from a time picker opened by
 * a tap. DriverSearchView reads them through getSTimeString and getETimeString when it searches.
 * The text shown is the only state; nothing else stores the chosen times.
 */
package com.talravex.huaihai.main_driver.drv_order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.TimeTools;

public class TimeStateView extends BaseXViewGroup {
    private TextView tiywy_stime, tiywy_etime;

    public TimeStateView(Context context) {
        super(context);
    }

    public TimeStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tiywy_stime = findViewById(R.id.tiywy_stime);
        tiywy_etime = findViewById(R.id.tiywy_etime);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tiywy_stime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TimeTools.getYwyTimePicker(getContext(), new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... tag) {
                        // The picker's callback puts the text to show in tag[1]; it must be a
                        // CharSequence or the cast throws.
                        CharSequence times = (CharSequence) tag[1];
                        tiywy_stime.setText(times);
                    }
                });
            }
        });
        tiywy_etime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TimeTools.getYwyTimePicker(getContext(), new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... tag) {
                        CharSequence times = (CharSequence) tag[1];
                        tiywy_etime.setText(times);
                    }
                });
            }
        });
    }

    /**
     * Returns the start time trimmed, or "" when it is blank; an exception, such as a
     * NullPointerException before iniView has found the view, is caught and also gives "".
     */
    public String getSTimeString() {
        String time = "";
        try {
            time = (TextUtils.isEmpty(tiywy_stime.getText().toString().trim())) ? "" : tiywy_stime.getText().toString().trim();
        } catch (Exception e) {
        }

        return time;
    }

    /**
     * Same rule as getSTimeString, applied to the end time field.
     */
    public String getETimeString() {
        String time = "";
        try {
            time = (TextUtils.isEmpty(tiywy_etime.getText().toString().trim())) ? "" : tiywy_etime.getText().toString().trim();
        } catch (Exception e) {
        }
        return time;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_time_state;
    }
}
