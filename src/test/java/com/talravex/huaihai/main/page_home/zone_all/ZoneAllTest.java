/*
 * Opens the zone list by its route with id 1 and checks that the goods shown first belong to the
 * first zone's first tab. Two goods are awaited and asserted, and a goods from another tab is
 * asserted absent, so the screen shows one tab's list rather than all goods. Teardown closes
 * windows and clears the stored login.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.app.Activity;

import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The zones, opened from the home tab's link: the first zone's first tab's goods shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZoneAllTest {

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
    public void firstZoneShowsItsFirstTabsGoods() throws Exception {
        Activity zones = open("renhe", "renhe123", "/newPromotion?id=1");
        await(() -> hasText(zones, "感冒清热颗粒"));
        assertTrue(hasText(zones, "板蓝根颗粒"));
        assertFalse(hasText(zones, "云南白药胶囊"));
    }
}
