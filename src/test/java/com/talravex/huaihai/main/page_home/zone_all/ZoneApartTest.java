/*
 * Opens a single zone by its route, once with a group id and title and once without either. With
 * the parameters, the title bar shows the title taken from the route and only the first tab's
 * goods are listed. The first row then adds goods id 1 to the cart through the imported
 * addFirstRow, and clicking another tab loads its goods. Without the parameters, the screen shows
 * an error toast and finishes itself.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_home.prom.PromTabListsTest.addFirstRow;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One zone alone, opened by a zone link: its tabs' goods, and adding one to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZoneApartTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    @Test
    public void zoneLinkShowsItsTabsGoods() throws Exception {
        Activity zone = open("renhe", "renhe123", "/diyZone?groupId=1&title=换季好药");
        await(() -> hasText(zone, "感冒清热颗粒") && hasText(zone, "板蓝根颗粒"));
        assertEquals("换季好药", text(zone, R.id.simple_titlebar_text));
        assertFalse(hasText(zone, "云南白药胶囊"));
        JSONObject line = addFirstRow(zone, "2");
        // goods_id 1 ties the newest cart line to the first row of the first tab.
        assertEquals(1, line.getIntValue("goods_id"));
        click(zone, "肠胃");
        await(() -> hasText(zone, "云南白药胶囊"));
    }

    @Test
    public void zoneLinkWithoutItsZoneCloses() throws Exception {
        // This route has no groupId, and the test expects the screen to close after its toast.
        Activity zone = open("renhe", "renhe123", "/specialZone");
        awaitToast("参数错误");
        assertTrue(zone.isFinishing());
    }
}
