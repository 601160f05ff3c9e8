/*
 * Lists goods documents, filters them by a search term and opens one goods' files. After login the
 * screen must show two goods. Typing a term and tapping the search icon must drop the other goods,
 * and clicking the remaining one must open a popup that lists a document name. shows walks the
 * popup's view tree for a TextView with exactly the given text, because the popup's views are not
 * searched along with the screen's.
 */
package com.talravex.huaihai.main.page_min.information;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The goods' documents: listed, searched by name, and a goods' files offered for download. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void searchAndOpenTheDocuments() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
        await(() -> hasText(screen, "感冒清热颗粒") && hasText(screen, "云南白药胶囊"));
        type(screen, R.id.info_search_edt, "云南");
        click(screen, R.id.info_search_img);
        await(() -> !hasText(screen, "感冒清热颗粒"));
        click(screen, "云南白药胶囊");
        // The null check comes first because the popup window may not exist yet; the wait repeats
        // until it does and holds the document text.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "药品注册批件"));
        // The filter must still hold after the popup opens.
        assertFalse(hasText(screen, "感冒清热颗粒"));
    }
}
