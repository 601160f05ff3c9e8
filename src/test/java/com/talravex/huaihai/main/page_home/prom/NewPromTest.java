/*
 * Logs in through a shared helper, opens the promotion page by its route and checks that two
 * promotion tabs appear by their titles. The first title is awaited because the tabs load
 * asynchronously; once it shows, the second is asserted directly. Both teardown methods run after
 * each test, closing leftover windows and clearing the stored user.
 */
package com.talravex.huaihai.main.page_home.prom;

import android.app.Activity;

import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertTrue;

/** The promotion page, opened from the home tab's link: one tab per promotion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewPromTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    @Test
    public void eachPromotionIsATab() throws Exception {
        Activity page = open("renhe", "renhe123", "/promotionPage");
        await(() -> hasText(page, "感冒专场"));
        assertTrue(hasText(page, "器械专场"));
    }
}
