/*
 * Starts the app's shared services once in onCreate, in this order: it publishes the instance,
 * registers the activity tracker, configures the request manager with a persistent cookie jar and
 * a processor, then opens the database. The tracker keeps currentActivity. The processor reads
 * currentActivity to open the login screen on a 401 reply. getToken and isLogin only delegate to
 * UserTool.
 */
package com.talravex.huaihai.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.lornelio.xbase.db.DbManger;
import com.lornelio.xbase.qk.TaskManger;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.DataProcessor;
import com.lornelio.xbase.qk.model.CommonModel;
import com.talravex.huaihai.base.dao.dbtab.HuntKey;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_cart.new_cart.CartListTool;
import com.talravex.huaihai.manage.UserTool;

/**
 * The application: holds the app status that BaseRootActivity checks, the activity on top, and
 * sets up the request manager (cookies, token header, 401 handling) and the search-history database.
 */
public class MyApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application is created.
     */
    private static MyApp instance;

    /**
     * -1 until a BaseRootActivity is created without saved state, so one restored into a new
     * process restarts the app; 2 once the app has started normally.
     */
    private int appStatus = -1;

    private Activity currentActivity;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered first, so every activity that follows is tracked.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // No SSL manager: the platform's own TLS settings are used. OkHttp refuses a bare
        // SSLSocketFactory on JDK 9+ (the host here), so passing one would break every request.
        TaskManger.init(new SPCookieJar(this), new AppDataProcessor(), null);
        // 搜索记录表; opened here so HuntActivity finds the database created.
        DbManger.init(1, "huaihai.db", getDatabasePath("huaihai.db").getPath(), HuntKey.class);
        DbManger.getInstance().getSQLiteDatabase();
        // the cart's rows, empty until the cart screen loads them
        CartListTool.getInstance().apply();
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getToken() {
        return UserTool.getToken();
    }

    public boolean isLogin() {
        return UserTool.isLogin();
    }

    /**
     * The activity last resumed and not yet destroyed, or null.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on create as well as on resume, so a newly created activity counts before its
            // first resume.
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        /**
         * A paused or stopped activity stays current until another one is created or resumed, or
         * until it is destroyed.
         */
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only if the destroyed activity is still current: when B has resumed and A is
            // then destroyed, B stays.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    /**
     * Every CommonApi request carries the login token; a 401 reply sends the user to login, the
     * same as the OKHttp callbacks do.
     */
    private class AppDataProcessor implements DataProcessor {
        @Override
        public void onErr(ERR err) {
            Log.e("MyApp", "请求处理失败: " + err.msg);
        }

        @Override
        public void sendProcess(CommonModel model) {
            // The token is read for every request, so a login or logout takes effect on the next
            // one.
            String token = getToken();
            // The same token goes out under two header names.
            model.putHeader("hesytoken", token);
            model.putHeader("token", token);
        }

        @Override
        public boolean onReceive(String url, Object data) {
            if (data instanceof ResponseData && ((ResponseData) data).getCode() == 401) {
                // Skipped while the login screen is already on top or when no activity is known.
                if (currentActivity != null && currentActivity.getClass() != LoginActivity.class) {
                    LoginActivity.start(currentActivity, 1);
                }
                // A 401 reply returns true even when no login screen was opened.
                return true;
            }
            return false;
        }
    }
}
