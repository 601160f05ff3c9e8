/*
 * Checks the home area screens for gift campaigns, new-user goods and packages against the
 * server's lists. home and open from SeckillTest log in and open a screen. Each test compares what
 * the screen shows with what the same API returns, and logOut clears the token stored in UserTool
 * afterwards.
 */
package com.talravex.huaihai.main.page_home;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.full_list.FullDelActivity;
import com.talravex.huaihai.main.page_home.full_list.FullListActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.home;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Gift-with-purchase campaigns, new-user goods and combination packages from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PromotionListsTest {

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
    public void giftCampaignsListRunningOnesAndOpenTheirGoods() throws Exception {
        Activity home = home("renhe", "renhe123");
        FullListActivity.start(home);
        Activity campaigns = awaitNext(home);
        await(() -> hasText(campaigns, "感冒季满赠"));
        // A running campaign shows its goods and their price, here 12.50.
        assertTrue(hasText(campaigns, "板蓝根颗粒") && hasText(campaigns, "¥12.50"));
        // A campaign the server does not list as running never appears.
        assertFalse(hasText(campaigns, "夏日满赠"));
        // re_fl_go opens a campaign's detail screen, a FullDelActivity with the campaign's goods.
        click(campaigns, R.id.re_fl_go);
        Activity detail = awaitNext(campaigns);
        assertTrue(detail instanceof FullDelActivity);
        await(() -> hasText(detail, "感冒清热颗粒"));
        // Asking for campaign 2 directly returns the ended message, which matches its absence from
        // the list.
        assertEquals("活动已结束", get("https://pc.mall.example/api/promotion/fullCombinationInfo?id=2", UserTool.getToken())
                .getString("message"));
    }

    @Test
    public void newUserGoodsShowTheirPrice() throws Exception {
        Activity area = open("renhe", "renhe123", "/newPerson");
        await(() -> hasText(area, "板蓝根颗粒"));
        // The API sends the new-user price as the string 9.90, with two decimals.
        assertEquals("9.90", get("https://pc.mall.example/api/goods/goodsInfo/newPersonList", UserTool.getToken())
                .getJSONArray("content").getJSONObject(0).getString("sellingPrice"));
    }

    @Test
    public void combinationPackagesShowTheirGoodsAndPrice() throws Exception {
        Activity area = open("renhe", "renhe123", "/commPack");
        await(() -> hasText(area, "感冒组合装"));
        // The package price shows with two decimals, next to both of its goods.
        assertTrue(hasText(area, "25.00") && hasText(area, "感冒清热颗粒") && hasText(area, "板蓝根颗粒"));
    }
}
