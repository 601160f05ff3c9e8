/*
 * Builds a themed inflater and collects the names of the layout files in the module's res/layout
 * folder. It then walks R.layout's fields and inflates only those names. Failures are gathered
 * rather than stopped at, so a single run reports every broken layout with its root cause.
 */
package com.talravex.huaihai;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates every layout under src/main/res/layout with the app's theme, as a screen would, and
 * names each one that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflates() throws IllegalAccessException {
        // Theme attributes used in the layouts resolve only through a themed context, so a bare
        // application context could make valid layouts fail.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // R.layout also holds the libraries' layouts: only the app's own files are checked.
        Set<String> own = new HashSet<>();
        // The path is relative to the working directory, which must be the module directory when
        // the tests run.
        for (String file : new File("src/main/res/layout").list()) {
            // Strips only a trailing ".xml", so a file named "item_goods.xml" matches the R field
            // item_goods.
            own.add(file.replaceFirst("\\.xml$", ""));
        }
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!own.contains(field.getName())) continue;
            try {
                // Inflated into a parent, so layouts with a <merge> root inflate too.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Throwable e) {
                // Follows the cause chain to its end. The inflater's exception wraps the real
                // error, such as a missing class or attribute, and the innermost cause is the one
                // that names the problem.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(field.getName() + ": " + cause);
            }
        }
        // The message counts failures against the number of layouts checked and gives one line per
        // layout, so the assert shows all of them together.
        assertTrue(failed.size() + " of " + own.size() + " layouts did not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
