/*
 * A standalone activity that shows the activity_driver_home layout, is opened through start, and
 * returns false from ishideBar.
 */
package com.talravex.huaihai.main_driver.drv_order;

import android.content.Context;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;

public class DriverHomeActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DriverHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_home;
    }

    @Override
    public boolean ishideBar() {
        return false;
    }
}
