/*
 * Logs in and gets the home screen, then starts the company-image screen from it the way the mine
 * tab does. It waits for the next started activity and checks that two image titles show on it.
 * The first title is awaited because the titles arrive asynchronously; the second is asserted once
 * the first is present.
 */
package com.talravex.huaihai.main.page_home.qiye_img;

import android.app.Activity;

import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.home;
import static org.junit.Assert.assertTrue;

/** The company's images, started as the mine tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class QyDelTest {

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
    public void eachImageShowsUnderItsTitle() throws Exception {
        Activity home = home("renhe", "renhe123");
        QyDelActivity.start(home);
        Activity images = awaitNext(home);
        await(() -> hasText(images, "药品经营许可证"));
        assertTrue(hasText(images, "营业执照"));
    }
}
