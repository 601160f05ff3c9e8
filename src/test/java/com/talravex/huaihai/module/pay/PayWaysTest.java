/*
 * Starts PayActivity directly with one payment type number after another and checks that each try
 * leaves only unpaid trades on the server and the order unpaid. order() places a fresh order and
 * keeps the token that detail() and the status query use, so it must run first in each test. pay()
 * goes through PayActivity.start on a throwaway host to get the exact Intent it builds. opened()
 * and trades() read back what the server recorded. The other tests cover coming back from the
 * payment app: after about five seconds an unpaid answer closes the screen, after a four-second
 * absence the first answer leaves it open, and a cancelled order makes no trade.
 */
package com.talravex.huaihai.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static com.talravex.huaihai.main_driver.Driving.awaitShownInWindows;
import static com.talravex.huaihai.main_driver.Driving.shownInWindows;
import static com.talravex.huaihai.main_driver.Driving.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay screen's other ways (no screen offers them yet, so the pay screen is started with each):
 * China Merchants Bank, the mini program, UnionPay, Tonglian, a code for another payer, Fuiou. None gets paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayWaysTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Set by order() and read by detail() and the paymentStatus post, so it only holds a valid
     * token once order() has run.
     */
    private String token;

    /** renhe's order of two goods, unpaid. */
    private JSONObject order() throws Exception {
        // Logs in and fills the cart, and keeps the returned token for the submit and every later
        // query.
        token = cartOf("renhe", "renhe123", 2, 4);
        // paymentMethod 1, no invoice, address 1; the reply's content gives orderId, orderNumber
        // and payableAmount, which pay() passes on.
        JSONObject submit = new JSONObject().fluentPut("cartParams", choices(token)).fluentPut("paymentMethod", 1)
                .fluentPut("invoice", 0).fluentPut("address_id", "1");
        return postJson("user/order/submitOrder", token, submit).getJSONObject("content");
    }

    private static ActivityController<PayActivity> pay(JSONObject order, int type) {
        // A bare host activity only receives the start call; its next started Intent carries the
        // extras PayActivity.start put, so the pay screen is built the way the app starts it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.start(host, 1, order.getString("orderId"), order.getString("orderNumber"), type, order.getDoubleValue("payableAmount"));
        return Robolectric.buildActivity(PayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** The trades the order's payments made, as the server holds them. */
    private static JSONArray trades(String number) throws Exception {
        return get("https://pc.mall.example/stub/payTrade?orderNumber=" + number, null).getJSONArray("content");
    }

    /** The address the screen opened (a browser, as no Alipay is installed): the unpaid trade's. */
    private static String opened(Activity pay) throws Exception {
        // The screen opens the address asynchronously, so the test peeks until an Intent is queued
        // before taking it.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent view = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened address is itself a trade query; its first entry must still be unpaid, and
        // its channel tells which type made it.
        JSONObject trade = get(view.getDataString(), null).getJSONArray("content").getJSONObject(0);
        assertEquals("unpaid", trade.getString("status"));
        return trade.getString("channel");
    }

    @Test
    public void eachWayMakesAnUnpaidTradeAndTheOrderStaysUnpaid() throws Exception {
        JSONObject order = order();
        String number = order.getString("orderNumber");

        // Types 4 and 6 finish without opening anything checked here; type 4 also shows the
        // failed-to-open toast.
        Activity cmbWx = pay(order, 4).get();
        await(cmbWx::isFinishing);
        awaitCmToast("打开微信失败");
        Activity miniProgram = pay(order, 6).get();
        await(miniProgram::isFinishing);
        // Types 5, 7 and 12 each open an address whose trade channel names the route that type
        // takes.
        assertEquals("招行支付宝", opened(pay(order, 5).get()));
        assertEquals("银联支付宝", opened(pay(order, 7).get()));
        assertEquals("通联支付宝", opened(pay(order, 12).get()));

        Activity other = pay(order, 20).get();
        // Type 20 shows a QR code in a window; its decoded address is a trade query whose amount
        // must equal the order's payableAmount within 0.001.
        View code = awaitShownInWindows(R.id.iv_qr);
        JSONObject trade = get(scan((ImageView) code), null).getJSONArray("content").getJSONObject(0);
        assertEquals("代付款", trade.getString("channel"));
        assertEquals(order.getDoubleValue("payableAmount"), trade.getDoubleValue("amount"), 0.001);
        // Confirming the code window finishes the pay screen.
        click(shownInWindows(R.id.tv_btn_ok));
        assertTrue(other.isFinishing());

        // Types 23 and 24 are only started; their trades reach the server later, so the count is
        // polled.
        pay(order, 23);
        pay(order, 24);
        await(() -> {
            try {
                // Seven trades in all, with the two started last, types 23 and 24, expected at
                // indices 5 and 6 below.
                return trades(number).size() == 7;
            } catch (Exception e) {
                // A failed query ends the wait with an AssertionError instead of being retried.
                throw new AssertionError(e);
            }
        });
        JSONArray trades = trades(number);
        assertEquals("富友微信", trades.getJSONObject(5).getString("channel"));
        assertEquals("富友支付宝", trades.getJSONObject(6).getString("channel"));
        // Every trade the seven tries made must still be unpaid.
        assertTrue(trades.stream().allMatch(t -> "unpaid".equals(((JSONObject) t).getString("status"))));
        // The payment status query must answer false for the order after all those trades.
        assertFalse(post(API + "pay/paymentStatus", token, "orderNumber", number, "orderId", order.getString("orderId")).getBooleanValue("content"));
    }

    @Test
    public void backFromThePaymentAppUnpaidTheScreenCloses() throws Exception {
        JSONObject order = order();
        ActivityController<PayActivity> controller = pay(order, 5);
        // Waits for the opened address first, so the screen has handed off to the payment app
        // before it is paused.
        opened(controller.get());
        // Pause then resume plays leaving for the payment app and coming back.
        controller.pause();
        controller.resume();
        // unpaid answers close it once it has been back for 5 seconds (by the clock it reads)
        Thread.sleep(5100);
        // The real sleep moves the clock the screen reads; idleFor then runs the main looper's
        // delayed polls over seven seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        await(controller.get()::isFinishing);
        // The order's payment field stays 0 after the screen closes.
        assertEquals(0, detail(order.getString("orderNumber")).getIntValue("payment"));
    }

    /** Back over 4 seconds after leaving, the first unpaid answer leaves the screen waiting for the payment to settle. */
    @Test
    public void backFromThePaymentAppAfterAWhileTheScreenWaits() throws Exception {
        ActivityController<PayActivity> controller = pay(order(), 5);
        opened(controller.get());
        controller.pause();
        // Away over four seconds before resuming, the case in which the first unpaid answer does
        // not close the screen.
        Thread.sleep(4100);
        controller.resume();
        // the first poll is sent at once and its answer comes in this time
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Idles the main looper every 20 ms for three real seconds so the poll's network
            // answer is handled on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen is still open after that first unpaid answer.
        assertFalse(controller.get().isFinishing());
    }

    private JSONObject detail(String number) throws Exception {
        return get(API + "user/transaction/getOrderItem?orderNumber=" + number, token).getJSONObject("content");
    }

    @Test
    public void cancelledOrderIsNotPaid() throws Exception {
        JSONObject order = order();
        get(API + "user/transaction/cancel?orderNumber=" + order.getString("orderNumber"), token);
        // With the order cancelled on the server beforehand, type 20 ends with the failure toast
        // and the server records no trade at all.
        Activity pay = pay(order, 20).get();
        await(pay::isFinishing);
        awaitCmToast("支付失败");
        assertTrue(trades(order.getString("orderNumber")).isEmpty());
    }
}
