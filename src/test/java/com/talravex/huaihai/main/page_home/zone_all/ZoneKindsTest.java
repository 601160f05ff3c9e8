/*
 * Robolectric tests that open the special-price, buy-and-gift and group-buy zones by their links
 * as a logged-in user and check what each lists. They also check that adding or joining lands at
 * the promotional price, and that kinds, campaigns or groups not running are refused. Each test
 * goes through open, then waits for text filled in from the server before asserting. The group-buy
 * tests also read order and group records straight from the server with the stored token. The two
 * @After methods close leftover windows and clear the stored login.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import static com.talravex.huaihai.main.page_home.prom.PromTabListsTest.popView;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The special-price, buy-and-gift and group-buy zones, each opened by its link (wide enough for three group-buy tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class ZoneKindsTest {
    /**
     * Base of the group-buy endpoints, called directly here so the server's own checks and records
     * can be tested without the screen.
     */
    private static final String GROUP = "https://pc.mall.example/api/promotion/groupPurchase/";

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
    public void specialZoneListsEachKindAtItsPrice() throws Exception {
        // With groupId=3 the list shows 云南白药胶囊 at ¥24.00 but not 感冒清热颗粒, which appears only after
        // the 活动特价 tab is picked.
        Activity zone = open("renhe", "renhe123", "/specialZone?groupId=3");
        await(() -> hasText(zone, "云南白药胶囊"));
        assertEquals("特价专区", text(zone, R.id.simple_titlebar_text));
        assertTrue(hasText(zone, "¥24.00"));
        assertFalse(hasText(zone, "感冒清热颗粒"));
        // The returned cart line ties the add to the listed special: goods 3, two of them.
        JSONObject line = addFirstRow(zone, "2");
        assertEquals(3, line.getIntValue("goods_id"));
        assertEquals(2, line.getIntValue("number"));
        click(zone, "活动特价");
        await(() -> hasText(zone, "感冒清热颗粒") && !hasText(zone, "云南白药胶囊"));
    }

    @Test
    public void giftZoneListsARunningCampaignsGoodsWithItsGift() throws Exception {
        Activity zone = open("renhe", "renhe123", "/mzZone?groupId=4");
        await(() -> hasText(zone, "感冒清热颗粒") && hasText(zone, "板蓝根颗粒"));
        assertTrue(hasText(zone, "感冒用药满 500 元赠体温计一支"));
        assertEquals(1, addFirstRow(zone, "3").getIntValue("goods_id"));
        // Picking the 夏日满赠 campaign tab is refused with 活动已结束, and its goods leave the list.
        click(zone, "夏日满赠");
        awaitToast("活动已结束");
        await(() -> !hasText(zone, "感冒清热颗粒"));
    }

    @Test
    public void groupZoneJoinsTheRunningGroupAtItsPrice() throws Exception {
        Activity zone = open("renhe", "renhe123", "/groupZone");
        await(() -> hasText(zone, "感冒清热颗粒"));
        assertTrue(hasText(zone, "进行中") && hasText(zone, "即将开始") && hasText(zone, "已结束"));
        // the group price, and the store price struck through
        assertTrue(hasText(zone, "¥12.80") && hasText(zone, "¥15.80") && hasText(zone, "仅剩: 200"));
        // Removing below the minimum is refused, and one press of add moves the field from 5 to
        // 10, so the step equals the minimum of 5.
        click(zone, R.id.re_zpt_remove);
        awaitToast("至少需要购买5");
        click(zone, R.id.re_zpt_add);
        await(() -> "10".equals(text(zone, R.id.re_zpt_edt)));
        click(zone, R.id.re_zpt_ok);
        // Any exception from popView or the cast counts as not yet, so waiting goes on until the
        // popup's message matches.
        await(() -> {
            try {
                return "拼团成功！是否立即支付?".equals(((TextView) popView(R.id.xxpop_msg)).getText().toString());
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject order = get("https://pc.mall.example/api/user/transaction/getGoodsOrderList?type=1", UserTool.getToken())
                .getJSONObject("content").getJSONArray("data").getJSONObject(0);
        // Ten at the group price of 12.80 make 128.00; the payable 138.0 is that plus 10.00
        // freight.
        assertEquals(138.0, order.getDoubleValue("payableAmount"), 0.001);
        JSONObject goods = get("https://pc.mall.example/api/user/transaction/goods?orderNumber=" + order.getString("orderNumber"),
                UserTool.getToken()).getJSONArray("content").getJSONObject(0);
        assertEquals("12.80", goods.getString("sellingPrice"));
        assertEquals(10, goods.getIntValue("quantity"));
        // Confirming the popup starts the order manager, checked by the class name of the next
        // started activity.
        click(popView(R.id.xxpop_ok));
        assertEquals(com.talravex.huaihai.module.order.OrderMangerActivity.class.getName(),
                shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
        // Direct joins check the server's own limits: 55 is over the maximum of 50, and 7 is not a
        // multiple of the step 5.
        assertEquals("最多购买50", post(GROUP + "joinGroup", UserTool.getToken(), "group_purchase_goods_id", "11", "number", "55").getString("message"));
        assertEquals("购买数量须为5的倍数", post(GROUP + "joinGroup", UserTool.getToken(), "group_purchase_goods_id", "11", "number", "7").getString("message"));
    }

    @Test
    public void groupsNotRunningCannotBeJoined() throws Exception {
        Activity zone = open("renhe", "renhe123", "/groupZone");
        await(() -> hasText(zone, "板蓝根颗粒"));
        click(zone, "即将开始");
        // The tab is picked first, and then the button is taken from that page's fragment through
        // the pager adapter.
        click(pageView(zone, 1, R.id.re_zpt_ok));
        awaitToast("拼团未开始");
        click(zone, "已结束");
        await(() -> hasText(zone, "云南白药胶囊"));
        click(pageView(zone, 2, R.id.re_zpt_ok));
        awaitToast("拼团已结束");
        // The refused joins left group 2's goods with nothing joined.
        assertEquals(0, get(GROUP + "listGoodsNew?id=2", UserTool.getToken()).getJSONObject("content").getJSONArray("data")
                .getJSONObject(0).getIntValue("buy_number_actual"));
    }

    /** A view of the group-buy zone's page (one a group buy). */
    private static View pageView(Activity zone, int page, int id) {
        // Casts the pager's adapter to FragmentPagerAdapter and takes the view of the given page's
        // fragment; a fragment with no view would throw NullPointerException here.
        ViewPager pager = zone.findViewById(R.id.zone_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(id);
    }
}
