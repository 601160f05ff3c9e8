/*
 * Checks the mine tab's qualifications entry for two accounts. The first account's user info
 * carries licences, so QualActivity lists their names, numbers and expiry. The second has none, so
 * it stays on the tab and shows a waiting toast. mineTab logs in, stores the token, starts the app
 * and waits for the given shop name, so the user info has loaded before the entry is tapped.
 */
package com.talravex.huaihai.main.page_min.qual;

import android.app.Activity;

import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertTrue;

/** The mine tab's qualifications entry: the licences the user info carries. */
@RunWith(RobolectricTestRunner.class)
public class QualEntryTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    private static Activity mineTab(String user, String password, String shop) throws Exception {
        UserTool.setToken(login(user, password).getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        await(() -> hasText(main, shop));
        return main;
    }

    @Test
    public void licencesShowFromTheMineTab() throws Exception {
        Activity main = mineTab("renhe", "renhe123", "仁和大药房");
        click(main, "我的资质");
        Activity qual = awaitNext(main);
        assertTrue(qual instanceof QualActivity);
        // The expiry line is matched against the whole text the screen builds, prefix included.
        assertTrue(hasText(qual, "药品经营许可证") && hasText(qual, "苏AA5160301") && hasText(qual, "有效期至：2027-04-29 08:11:58"));
        assertTrue(hasText(qual, "营业执照"));
    }

    @Test
    public void withoutLicencesTheUserIsAskedToWait() throws Exception {
        Activity main = mineTab("kangle", "kangle123", "康乐药店");
        click(main, "我的资质");
        // No new activity is awaited here; the toast is the only sign that the entry found no
        // licences.
        awaitToast("数据加载中,请稍后");
    }
}
