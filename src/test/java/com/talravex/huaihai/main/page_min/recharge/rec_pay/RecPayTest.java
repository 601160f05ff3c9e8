/*
 * Pays a recharge of 600 through each channel in turn and checks that nothing ends up paid. The
 * loop uses way to index three parallel arrays: the option's child position in the pay dialog, the
 * channel name the stub trade records, and the toast that ends the attempt. After each attempt, a
 * stub endpoint returns the trades recorded for the order and the payment status API must answer
 * false. The balance is checked once, at the end.
 */
package com.talravex.huaihai.main.page_min.recharge.rec_pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.recharge.RechargeActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.API;
import static com.talravex.huaihai.main.page_cart.CartTest.awaitCmToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a recharge by WeChat (no WeChat app here) or Alipay (its SDK answers unpaid): it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RecPayTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void rechargePaidEitherWayStaysUnpaid() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        String token = UserTool.getToken();
        Activity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.rec_mprice).contains("0.00"));
        type(screen, R.id.rec_cprice_edt, "600");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Index 0 is the dialog's first payment option and index 1 its second, matching the
        // dialog's child order.
        String[] channels = {"微信", "支付宝"}, endings = {"支付失败", "支付已被取消"};
        for (int way = 0; way < 2; way++) {
            click(screen, R.id.rec_ok);
            // Each pass opens a new dialog; waiting on both its type and isShowing makes sure the
            // new one is used, not a stale one.
            await(() -> ShadowDialog.getLatestDialog() instanceof RecPayDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup ways = dialog.findViewById(R.id.dpay_lyout);
            click(ways.getChildAt(way).findViewById(R.id.dpay_lyout));
            Activity pay = awaitNext(screen);
            assertTrue(pay instanceof RecPayActivity);
            // RecPayActivity finishes itself once the attempt fails or is cancelled, so the toast
            // is checked only after that.
            await(pay::isFinishing);
            awaitCmToast(endings[way]);

            // The order number and id come from the intent that started the pay screen, which ties
            // the server checks to this attempt.
            String number = pay.getIntent().getStringExtra("orderNumber");
            JSONArray trades = get("https://pc.mall.example/stub/payTrade?orderNumber=" + number, null).getJSONArray("content");
            // Exactly one trade per order shows the attempt was sent once, and the amount check
            // shows it was for the full 600.
            assertEquals(1, trades.size());
            assertEquals(channels[way], trades.getJSONObject(0).getString("channel"));
            assertEquals(600, trades.getJSONObject(0).getDoubleValue("amount"), 0.001);
            assertEquals("unpaid", trades.getJSONObject(0).getString("status"));
            assertFalse(post(API + "pay/paymentStatus", token, "orderNumber", number,
                    "orderId", pay.getIntent().getStringExtra("orderId")).getBooleanValue("content"));
        }
        // Two unpaid attempts leave the balance at zero.
        assertEquals("0.00", get(API + "user/assets/allAmount", token).getJSONObject("content").getString("balance"));
    }
}
