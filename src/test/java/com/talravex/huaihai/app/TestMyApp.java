/*
 * Makes the application's shutdown wait for Glide's in-flight loads before the base onTerminate
 * runs. It reaches Glide's singleton, its engine and the engine's job tables through private
 * fields, and polls the two job maps until both are empty or ten seconds pass. A final short sleep
 * covers the hand-off that follows a finished job.
 */
package com.talravex.huaihai.app;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as each test runs it: a test ends only when Glide's loads have, so that no picture of
 * one test lands on its views, nor shows the home's pop-up advert, while the next test starts
 * (Robolectric calls onTerminate, then clears the main looper).
 */
public class TestMyApp extends MyApp {
    @Override
    public void onTerminate() {
        try {
            // The static singleton is null when no test code touched Glide, and then there is
            // nothing to wait for.
            Glide glide = (Glide) field(Glide.class, "glide").get(null);
            if (glide != null) {
                Object engine = field(Glide.class, "engine").get(glide);
                Object jobs = field(engine.getClass(), "jobs").get(engine);
                // Polls every 50 ms. Once ten seconds are up the loop simply ends, and shutdown
                // goes ahead even if jobs remain.
                for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                    // The maps are read while holding the engine's monitor, so they are not read
                    // in the middle of a change made under that lock.
                    synchronized (engine) {
                        if (((Map<?, ?>) field(jobs.getClass(), "jobs").get(jobs)).isEmpty()
                                && ((Map<?, ?>) field(jobs.getClass(), "onlyCacheJobs").get(jobs)).isEmpty()) break;
                    }
                }
                // a finished load hands its picture to the main looper just after it leaves the jobs
                Thread.sleep(100);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            // A renamed or missing Glide field fails the test loudly instead of silently skipping
            // the wait.
            throw new AssertionError(e);
        }
        super.onTerminate();
    }

    /**
     * getDeclaredField looks only at the given class, not its superclasses. setAccessible lets the
     * private fields be read.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
