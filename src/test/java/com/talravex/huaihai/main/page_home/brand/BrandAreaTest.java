/*
 * Logs in, opens the brand area through open by its route, and waits for the brands with their
 * goods counts. logOut clears the stored token afterwards so later tests start logged out.
 */
package com.talravex.huaihai.main.page_home.brand;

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

/** The brand area, opened from the home tab's link: each brand with its count of goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrandAreaTest {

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
    public void brandsShowWithTheirGoodsCount() throws Exception {
        Activity area = open("renhe", "renhe123", "/brandArea");
        await(() -> hasText(area, "同仁堂"));
        // Counts are matched as whole texts, for example one brand showing 2 goods, along with the
        // other brands' names.
        assertTrue(hasText(area, "2个商品") && hasText(area, "云南白药") && hasText(area, "鱼跃"));
    }
}
