/*
 * Sends the launcher to the first screen that matches the stored login state, then finishes
 * itself, so Back from that screen never returns here.
 */
package com.talravex.huaihai.main.page_afront.start;

import android.os.Bundle;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseRootActivity;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.ywy_user.YwyUserActivity;
import com.talravex.huaihai.main_driver.DriverMainActivity;
import com.talravex.huaihai.manage.UserTool;

/**
 * 启动页: the launcher, and where BaseRootActivity restarts the app. A stored login goes where a
 * fresh login would (driver, salesman or the main tabs); otherwise the login screen opens.
 */
public class StartActivity extends BaseRootActivity {

    @Override
    protected void onCreateNormal(Bundle savedInstanceState) {
        super.onCreateNormal(savedInstanceState);
        if (!UserTool.isLogin()) {
            LoginActivity.start(this, 0);
        } else if (UserTool.isDri()) {
            // Same order as LoginActivity: driver before salesman.
            DriverMainActivity.start(this);
        } else if (UserTool.isYwy()) {
            // Type 1 makes the customer list replace the whole task.
            YwyUserActivity.start(this, 1);
        } else {
            MainActivity.start(this, 0);
        }
        // Runs after every branch, so this screen never stays in the task.
        finish();
    }

    @Override
    protected int getLayoutRootId() {
        return R.layout.activity_start;
    }
}
