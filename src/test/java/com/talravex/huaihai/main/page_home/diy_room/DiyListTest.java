/*
 * Opens DIY district 1 by its route and checks its name and goods, then asks the API for a
 * district id that does not exist and expects the not-found message. logOut clears the stored
 * token afterwards.
 */
package com.talravex.huaihai.main.page_home.diy_room;

import android.app.Activity;

import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A DIY district, opened from the home tab's link with its id: its name and goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiyListTest {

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
    public void districtShowsItsGoodsUnderItsName() throws Exception {
        // The district id travels in the route's query string.
        Activity district = open("renhe", "renhe123", "/specialDistrictList?id=1");
        await(() -> hasText(district, "感冒清热颗粒"));
        assertTrue(hasText(district, "秋冬常备药") && hasText(district, "云南白药胶囊"));
        // id 9 is not a district the server has, so only the message comes back.
        assertEquals("专区不存在", get("https://pc.mall.example/api/promotion/specialDistrictList?specialDistrictId=9", UserTool.getToken())
                .getString("message"));
    }
}
