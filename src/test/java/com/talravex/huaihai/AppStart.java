/*
 * Starts the app in Robolectric the way a launch would and prints what its first real screen
 * shows. It registers every content provider listed in the package info, builds StartActivity, and
 * when that activity has started another one, builds that activity with the same intent. It then
 * lets about five seconds of real time and looper time pass so that background work can post its
 * results. Finally it walks the window's view tree and prints each non-empty visible text.
 */
package com.talravex.huaihai;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravex.huaihai.main.page_afront.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command: creates the content providers of the app's manifest, as a phone does
 * when the app's process starts, launches the launcher activity from the manifest, follows the
 * screen it opens, and prints the texts that the screen shows, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // GET_PROVIDERS fills in providers. Each one is loaded by its class name and registered
        // under its own authority, so lookups through the resolver reach it.
        for (ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(app, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // null when StartActivity started no other activity, in which case StartActivity itself is
        // the screen that gets printed.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // The started intent is passed on, so its extras reach the new activity as they would
            // on a device.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Each round sleeps 100 ms of real time and then advances the main looper by 100 ms. This
        // gives background threads time to finish and runs the results they post, about five
        // seconds in all.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks depth-first in child order. Returning on any view that is not VISIBLE drops its whole
     * subtree, so hidden texts are never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
