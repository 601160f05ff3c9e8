/*
 * Tracks live activities through the Application lifecycle callbacks. onActivityCreated appends
 * and onActivityDestroyed removes, so the list holds every created but not yet destroyed activity
 * in creation order. The finish methods loop over a copy, because a destroy callback removes
 * entries from the same list. The other callbacks are intentionally empty.
 */
package com.talravex.huaihai.base.xxbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面：注册为 Application 的页面生命周期回调后（Application 启动时
 * registerActivityLifecycleCallbacks(AppManager.getInstance())），按打开顺序记下每个未销毁的页面
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Eager singleton. It records activities only after the Application registers it; before that,
     * contains returns false and the finish methods do nothing.
     */
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * 栈里是否有该类的页面
     */
    public boolean contains(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // Compares exact classes with ==, so an instance of a subclass of cls does not count
            // as a match.
            if (activity.getClass() == cls) return true;
        }
        return false;
    }

    /**
     * 关闭所有页面
     */
    public void finishAll() {
        // Loops over a snapshot so that removals made by onActivityDestroyed cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 关闭 keep 类以外的所有页面
     */
    public void finishAll(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Every instance whose class is exactly keep survives; instances of subclasses of keep
            // are finished.
            if (activity.getClass() != keep) activity.finish();
        }
    }

    /**
     * 关闭 keep 以外的所有页面
     */
    public void finishAllActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares by identity, so other instances of the same class as keep are still
            // finished.
            if (activity != keep) activity.finish();
        }
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void AppExit() {
        // Only finishes the tracked activities; nothing here ends the process.
        finishAll();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activity does not override equals, so this removes that exact instance; removing an
        // untracked activity does nothing.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
