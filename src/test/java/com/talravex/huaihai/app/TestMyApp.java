package com.talravex.huaihai.app;

import com.bumptech.glide.Glide;

/**
 * The app as each test runs it: at the test's end Glide's loads are stopped, so that no picture
 * of one test lands on its views while the next test starts (Robolectric calls onTerminate).
 */
public class TestMyApp extends MyApp {
    @Override
    public void onTerminate() {
        Glide.tearDown();
        super.onTerminate();
    }
}
