// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.TimePickerBuilder): sets up a
// date and time picker made of Android's own date and time dialogs.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private boolean[] type = {true, true, true, true, true, true};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The date shown first. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Which of year, month, day, hour, minute and second are picked. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Android's dialogs label their own fields. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // The strings are ignored; the library prints them beside its wheels.
        return this;
    }

    /** Android's dialogs label their own fields. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    /** Android's dialogs don't wrap around. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        // Ignored; in the library true makes the wheels loop round.
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, (Calendar) date.clone(), type);
    }
}
