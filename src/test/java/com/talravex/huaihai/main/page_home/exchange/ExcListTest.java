/*
 * Tests the trade-in list reached from the home tab's shortcut. fromHome, which PromotionLinesTest
 * also uses, logs in, builds MainActivity, waits for the shortcut's text, taps it and returns the
 * screen that starts. Tests then add goods through the quantity popup helpers from
 * ExplosiveGoldTest and read the cart back with SeckillTest.cart. The After methods close windows
 * and clear the stored login.
 */
package com.talravex.huaihai.main.page_home.exchange;

import android.app.Activity;


import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.ExplosiveGoldTest.buy;
import static com.talravex.huaihai.module.activits.ExplosiveGoldTest.order;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trade-in campaigns, opened from the home tab's shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExcListTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    /** Logs in, and opens the home tab's shortcut of that name. */
    public static Activity fromHome(String shortcut) throws Exception {
        // The token is set before MainActivity is built, so the home tab loads as this user.
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shortcuts fill in after setup, so the tap waits for the shortcut's text first.
        await(() -> hasText(main, shortcut));
        click(main, shortcut);
        return awaitNext(main);
    }

    @Test
    public void runningTradeInsListTheirGoodsAndOneIsBought() throws Exception {
        Activity area = fromHome("换购活动");
        assertTrue(area instanceof ExcListActivity);
        await(() -> hasText(area, "感冒清热颗粒"));
        assertTrue(hasText(area, "买满10盒加1元换购电子体温计") && hasText(area, "¥1.00"));
        // 板蓝根颗粒's trade-in has not started, 云南白药胶囊's is over
        assertFalse(hasText(area, "板蓝根颗粒") || hasText(area, "云南白药胶囊"));
        click(area, R.id.regmn_add);
        // Ten boxes meets the trade-in's quantity; the cart's first line then holds goods 1 with
        // number 10.
        assertEquals("添加成功", buy(R.id.adp_num, R.id.adp_ok, "10"));
        JSONObject line = cart().getJSONObject(0);
        assertEquals(1, line.getIntValue("goods_id"));
        assertEquals(10, line.getIntValue("number"));
    }

    @Test
    public void moreThanTheStockIsNotBought() throws Exception {
        Activity area = fromHome("换购活动");
        await(() -> hasText(area, "感冒清热颗粒"));
        click(area, R.id.regmn_add);
        // the field is brought down to the stock, and that is what the app sends
        order(R.id.adp_num, R.id.adp_ok, "600");
        awaitToast("添加成功");
        // 600 was asked for but 500 is stored, so the quantity sent is the capped one.
        assertEquals(500, cart().getJSONObject(0).getIntValue("number"));
    }
}
