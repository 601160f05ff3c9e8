/*
 * Opens the clinic area through its link as a logged-in user. It checks that sections holding
 * goods render with their titles, goods and a price, and that a section with no goods is absent.
 * Windows and the login are cleared after each test.
 */
package com.talravex.huaihai.module.columnclinic;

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

/** The clinic area, opened from the home tab's link: its sections of goods, empty ones left out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClinicAreaTest {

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
    public void sectionsShowTheirGoods() throws Exception {
        Activity area = open("renhe", "renhe123", "/clinicArea");
        // Waiting for the first section's title ensures the server's answer has been drawn before
        // the asserts run.
        await(() -> hasText(area, "精选好药"));
        assertTrue(hasText(area, "感冒清热颗粒") && hasText(area, "热销") && hasText(area, "云南白药胶囊") && hasText(area, "¥28.00"));
        assertFalse(hasText(area, "新品上架"));
    }
}
