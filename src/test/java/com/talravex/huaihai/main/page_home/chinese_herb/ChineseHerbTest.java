/*
 * Logs in, opens the Chinese herb area through open by its route, and waits for its goods with
 * their details. logOut clears the stored token afterwards so later tests start logged out.
 */
package com.talravex.huaihai.main.page_home.chinese_herb;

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

/** The Chinese herb area, opened from the home tab's link: its new goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChineseHerbTest {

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
    public void newGoodsShow() throws Exception {
        Activity area = open("renhe", "renhe123", "/chineseHerb");
        await(() -> hasText(area, "感冒清热颗粒"));
        // The standard and origin lines are matched as full texts, label and value together.
        assertTrue(hasText(area, "执行标准: 国药准字Z11020361") && hasText(area, "产地: 北京"));
    }
}
