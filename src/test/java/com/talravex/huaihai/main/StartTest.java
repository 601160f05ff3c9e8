/*
 * Checks where the launcher sends the user, driving it under Robolectric. With no stored token it
 * must open the login screen; with a token from the server's password login it must open the
 * driver side, the salesman's customer list or the main shop screen, depending on the account.
 * Each test stores a token through UserTool first, then calls next(). The last test also builds
 * the main activity from the launcher's intent and walks its four tabs, using shown() to find the
 * visible fragment.
 */
package com.talravex.huaihai.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_afront.ywy_user.YwyUserActivity;
import com.talravex.huaihai.main.page_cart.new_cart.NewCartFragment;
import com.talravex.huaihai.main.page_cate.new_cate.NCateFragment;
import com.talravex.huaihai.main.page_home.home.NewBaseFragment;
import com.talravex.huaihai.main.page_min.min.MinFragment;
import com.talravex.huaihai.main_driver.DriverMainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Setting up the launcher must be enough to finish it and start its successor.
     * getNextStartedActivity removes that intent from the queue, so each call builds a new
     * launcher rather than rereading an old one.
     */
    private Intent next() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void loggedOutReachesLogin() {
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void storedLoginGoesByRole() throws Exception {
        UserTool.setToken(com.talravex.huaihai.main.page_afront.StandIn.login("siji_wang", "wang123").getString("content"));
        assertEquals(DriverMainActivity.class.getName(), next().getComponent().getClassName());
        // The token is overwritten, not cleared, so the second launcher acts on the salesman's
        // token alone.
        UserTool.setToken(com.talravex.huaihai.main.page_afront.StandIn.login("ywy_chen", "chen123").getString("content"));
        assertEquals(YwyUserActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void storedLoginReachesHomeTabAndEachTabOpens() throws Exception {
        UserTool.setToken(com.talravex.huaihai.main.page_afront.StandIn.login("renhe", "renhe123").getString("content"));
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shown(main) instanceof NewBaseFragment);
        Class<?>[] tabs = {NewBaseFragment.class, NCateFragment.class, NewCartFragment.class, MinFragment.class};
        int[] words = {R.id.view_bottombar_home_tv, R.id.view_bottombar_cate_tv, R.id.view_bottombar_cart_tv, R.id.view_bottombar_mine_tv};
        // The tabs are switched from last to first, so tab 0 is also reached by an explicit
        // switch. Idling the looper lets the switch take effect before the fragment and the
        // colours are read.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.switchTab(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(tabs[i].isInstance(shown(main)));
            // Only the selected tab's label may be C1 and the other three must be C4; for i = 2
            // only the cart label is C1.
            for (int j = 0; j < words.length; j++) {
                assertEquals(main.getColor(i == j ? R.color.C1 : R.color.C4), ((TextView) main.findViewById(words[j])).getCurrentTextColor());
            }
        }
    }

    /**
     * Returns the first fragment the manager lists that is not hidden, or null if there is none;
     * the tab check assumes only one is visible at a time.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment;
        }
        return null;
    }
}
