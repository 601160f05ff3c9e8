/*
 * Tests the flash sale screen and also holds helpers that other area tests reuse. open logs in and
 * follows a home link through SkipTools.skipNative, while cart and postJson call the server
 * directly with the stored token. The tests buy in the running slot and check the cart line's
 * quantity and sale price. They then call the basket endpoint directly to show that the server
 * refuses repeat, ended and not-yet-started buys whatever the screen allows. Every test ends by
 * closing windows and clearing the login.
 */
package com.talravex.huaihai.module.activits;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.dialog.BuyDialogsTest;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.SkipTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The flash sale, opened from the home tab's link, against the stand-in server's slots (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SeckillTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }
    /**
     * Base of the flash-sale endpoints; the tests append addFlashSaleBasket to it to buy without
     * going through the screen.
     */
    private static final String API = "https://pc.mall.example/api/promotion/flashSale/";

    /** Logs the user in and opens the area the way a home tab link does (skipNative). */
    public static Activity open(String user, String password, String link) throws Exception {
        Activity home = home(user, password);
        // A return of 1 means skipNative handled the link itself; awaitNext then yields the screen
        // it started from home.
        assertEquals(1, SkipTools.skipNative(home, "https://pc.mall.example" + link, null));
        return awaitNext(home);
    }

    /** Logs the user in; returns a screen to start others from. */
    public static Activity home(String user, String password) throws Exception {
        // The login reply's content field is the token, and storing it first means that screens
        // built afterwards call the server as this user.
        UserTool.setToken(login(user, password).getString("content"));
        // A bare Activity, taken through its lifecycle by setup, serves only as the context that
        // other screens are launched from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static JSONArray cart() throws Exception {
        // Reads the cart lines from this endpoint's content array using the current token, so it
        // is only meaningful after a login.
        return get("https://pc.mall.example/stub/cart", UserTool.getToken()).getJSONArray("content");
    }

    /** Posts a JSON body as the app's json calls do, with the stored token. */
    public static JSONObject postJson(String url, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).header("token", UserTool.getToken())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        // The call runs synchronously on the test thread, and try-with-resources closes the
        // response once its body has been parsed into a JSONObject.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The buy button of the shown slot's 板蓝根颗粒 row. */
    private static TextView buyButton(Activity sale) {
        // Searches the whole window's views, because the button sits in a list row rather than at
        // a fixed place.
        return (TextView) BuyDialogsTest.inRow(sale.getWindow().getDecorView(), "板蓝根颗粒", R.id.tv_btn_buy);
    }

    @Test
    public void runningSlotBuysItsLimitIntoTheCartAtTheSalePrice() throws Exception {
        Activity sale = open("renhe", "renhe123", "/skillArea");
        await(() -> hasText(sale, "感冒清热颗粒"));
        assertTrue(hasText(sale, "抢购中"));
        // The running slot shows both goods that can be bought and goods that are sold out.
        assertTrue(hasText(sale, "已售罄"));
        click(sale, "立即抢购");
        await(() -> "抢购成功".equals(toastText()));
        assertTrue(hasText(sale, "已抢购"));
        JSONObject line = cart().getJSONObject(0);
        assertEquals(1, line.getIntValue("goods_id"));
        // The single tap puts 3 of goods 1 into the cart at the sale price of 9.90.
        assertEquals(3, line.getIntValue("number"));
        assertEquals("9.90", line.getString("price"));
        // Repeats the same buy directly against the server; the reply is 已抢购 and the cart keeps
        // its single line.
        JSONObject again = postJson(API + "addFlashSaleBasket", "{\"goods_id\":1,\"quantity\":3,\"flash_sale_info_id\":21}");
        assertEquals("已抢购", again.getString("message"));
        assertEquals(1, cart().size());
    }

    /** After the sale's line, the goods bought from its detail go to a line of their own, at the goods' price. */
    @Test
    public void laterAddsOfTheGoodsGoToAnOrdinaryLine() throws Exception {
        Activity sale = open("renhe", "renhe123", "/skillArea");
        await(() -> hasText(sale, "感冒清热颗粒"));
        click(sale, "立即抢购");
        await(() -> "抢购成功".equals(toastText()));
        // Opening goods 1's detail from the sale screen lets awaitNext pick up the detail as the
        // next activity.
        GoodsDetailActivity.start(sale, 1);
        Activity detail = awaitNext(sale);
        await(() -> hasText(detail, "感冒清热颗粒"));
        type(detail, R.id.et_num_in, "2");
        click(detail, R.id.tv_btn_addcart);
        await(() -> "添加成功".equals(toastText()));
        JSONArray lines = cart();
        assertEquals(2, lines.size());
        assertEquals(3, lines.getJSONObject(0).getIntValue("number"));
        assertEquals("9.90", lines.getJSONObject(0).getString("price"));
        assertEquals(2, lines.getJSONObject(1).getIntValue("number"));
        // Unlike the sale line, the second line of 2 carries no price field at all.
        assertFalse(lines.getJSONObject(1).containsKey("price"));
    }

    @Test
    public void endedAndComingSlotsCannotBeBought() throws Exception {
        // This login sees other slots, and tapping a slot's time switches the list to that slot.
        Activity sale = open("renhe_clinic", "clinic123", "/skillArea");
        await(() -> hasText(sale, "感冒清热颗粒"));
        click(sale, "10:00");
        // the ended slot's goods read so on their own button, not only in the slot's heading
        await(() -> hasText(sale, "板蓝根颗粒") && "已结束".contentEquals(buyButton(sale).getText()));
        assertFalse(buyButton(sale).isEnabled());
        click(sale, "20:00");
        await(() -> hasText(sale, "即将开始"));
        // Slot ids 11 and 31 are posted directly: the server answers ended for 11 and not started
        // for 31, and neither buy reaches the cart.
        assertEquals("秒杀已结束", postJson(API + "addFlashSaleBasket", "{\"goods_id\":2,\"quantity\":5,\"flash_sale_info_id\":11}").getString("message"));
        assertEquals("秒杀未开始", postJson(API + "addFlashSaleBasket", "{\"goods_id\":2,\"quantity\":5,\"flash_sale_info_id\":31}").getString("message"));
        assertEquals(0, cart().size());
    }
}
