// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener): told the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view the picker was shown from, null when shown without one. */
    void onTimeSelect(Date date, View v);
}
