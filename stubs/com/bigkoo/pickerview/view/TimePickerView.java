// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): shows Android's
// date dialog, then its time dialog when hours or minutes are picked, and reports the result.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.type = type;
    }

    public void show() {
        // Any of year, month or day opens Android's full date dialog, unlike the library's single
        // wheel view showing only the chosen fields; type[5], seconds, is never read.
        if (type[0] || type[1] || type[2]) {
            new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    date.set(year, month, dayOfMonth);
                    pickTime();
                }
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            pickTime();
        }
    }

    private void pickTime() {
        if (!type[3] && !type[4]) {
            listener.onTimeSelect(date.getTime(), null);
            return;
        }
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                date.set(Calendar.MINUTE, minute);
                listener.onTimeSelect(date.getTime(), null);
            }
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
    }
}
