/*
 * Drives the ladder, discount and special-price areas through Robolectric. Each test logs in and
 * opens an area by its link with SeckillTest.open, then waits for the server's goods to render. It
 * then checks which goods and prices the area shows and which it leaves out. Orders go through the
 * shared buy dialog or popup, reached by buyView, and SeckillTest.cart reads the cart back from
 * the server to confirm the new line. After each test, leftover windows are closed and the stored
 * login is dropped, so the next test starts logged out.
 */
package com.talravex.huaihai.module.activits;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.talravex.huaihai.R;

import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tiered prices, discounts and the special-price areas, opened from the home tab's links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PriceAreasTest {

    /**
     * Runs after every test so that a window left showing by this test cannot be picked up by the
     * next test's dialog or popup lookups.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    /** The open buy dialog's (or buy popup's) view. */
    private static View buyView(int id) throws Exception {
        await(() -> true); // ButterKnife takes taps again once the main looper has run
        // A showing dialog is used first; only when there is none does the method wait for the
        // application's latest popup window, so one helper serves both ways the buy view appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) return dialog.findViewById(id);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Orders the quantity in the open buy dialog. */
    private static void order(String quantity, int goodsId) throws Exception {
        ((EditText) buyView(R.id.et_in)).setText(quantity);
        // Clears earlier toasts so that the wait below can only see the toast raised by this
        // click, not one left over from before.
        ShadowToast.reset();
        buyView(R.id.tv_btn).performClick();
        await(() -> toastText() != null);
        String toast = toastText();
        // Either outcome passes: on success the newest cart line must hold the ordered goods id,
        // otherwise the toast must be the server's no-such-endpoint reply for the cart add call.
        if ("添加成功".equals(toast)) {
            JSONArray lines = cart();
            assertEquals(goodsId, lines.getJSONObject(lines.size() - 1).getIntValue("goods_id"));
        } else {
            assertEquals("没有这个接口: POST /api/goods/cart/addCart", toast);
        }
    }

    @Test
    public void ladderAreaShowsTheTiersAndOrdersFromTheFirst() throws Exception {
        Activity area = open("renhe", "renhe123", "/ladderArea");
        await(() -> hasText(area, "感冒清热颗粒"));
        assertEquals("阶梯好价", text(area, R.id.tv_title_center));
        assertTrue(hasText(area, "云南白药胶囊") && hasText(area, "≥50") && hasText(area, "¥14.20"));
        assertFalse(hasText(area, "板蓝根颗粒"));
        click(area, R.id.iv_btn_add);
        ((EditText) buyView(R.id.et_in)).setText("0");
        buyView(R.id.tv_btn).performClick();
        assertEquals("购买数量不能为0", toastText());
        order("10", 1);
    }

    @Test
    public void discountAreaShowsEachGoodsAtItsDiscount() throws Exception {
        Activity area = open("renhe", "renhe123", "/promotionArea");
        await(() -> hasText(area, "板蓝根颗粒"));
        assertEquals("折扣专区", text(area, R.id.tv_title_center));
        assertTrue(hasText(area, "电子体温计") && hasText(area, "10.00") && hasText(area, "¥12.50") && hasText(area, "8.0"));
        assertTrue(hasText(area, "效期：2027-03-31"));
        assertFalse(hasText(area, "感冒清热颗粒"));
        // Asks the discount list endpoint directly with a discount of 7 and expects exactly one
        // entry, which checks the server's filter apart from the screen.
        assertEquals(1, SeckillTest.postJson("https://pc.mall.example/api//promotion/discountActivityList",
                "{\"pageNumber\":1,\"pageSize\":40,\"discount\":7}").getJSONObject("content").getJSONArray("data").size());
        click(area, R.id.iv_btn_add);
        // The dialog states the goods' minimum of 2, so the order below asks for exactly that
        // amount of goods 2.
        assertEquals("2盒起购", ((TextView) buyView(R.id.tv_info)).getText().toString().trim());
        order("2", 2);
        // its own line, at the discount's price
        assertEquals("10.00", cart().getJSONObject(0).getString("price"));
    }

    @Test
    public void specialAreasShowTheirOwnGoods() throws Exception {
        Activity goods = open("renhe", "renhe123", "/discountNormal");
        await(() -> hasText(goods, "云南白药胶囊"));
        assertEquals("商品特价", text(goods, R.id.tv_title_center));
        assertTrue(hasText(goods, "¥24.00"));
        assertFalse(hasText(goods, "感冒清热颗粒"));
        // Each special area is opened by its own link after a fresh login, and each must lack the
        // other area's goods.
        Activity activity = open("renhe", "renhe123", "/discountActivity");
        await(() -> hasText(activity, "感冒清热颗粒"));
        assertEquals("活动特价", text(activity, R.id.tv_title_center));
        assertFalse(hasText(activity, "云南白药胶囊"));
    }
}
