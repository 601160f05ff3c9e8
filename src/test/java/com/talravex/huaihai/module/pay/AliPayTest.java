/*
 * Pays one unpaid order twice from its detail screen by the Alipay choice and checks the server
 * after each try. With the PayTask result status as it starts, the pay screen finishes with the
 * cancelled toast and the server's payment field stays 0. After the status is set to 9000, the
 * same path opens PayFinishActivity and closes the pay screen. payByAlipay carries each try from
 * the pay button through the chooser dialog to the started PayActivity. The static PayTask status
 * is the state both tries and the teardown share.
 */
package com.talravex.huaihai.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.order.OrderDetailActivity;
import com.talravex.huaihai.ui.activits.PayFinishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order paid by Alipay from its detail: its SDK (a stand-in) ends cancelled, the order stays unpaid; paid, the success screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AliPayTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        // PayTask's result status is static, so it is put back to 6001 after every test; otherwise
        // the 9000 set mid-test would carry into later tests.
        PayTask.setResultStatus("6001");
        closeWindows();
    }

    /** Taps pay on the detail and picks Alipay; returns the pay screen. */
    private static Activity payByAlipay(Activity detail) throws Exception {
        click(detail, R.id.tv_btn_pay);
        // Checks that the chooser's second item is the Alipay entry before clicking index 1, so a
        // reordered list fails here instead of paying another way.
        assertEquals("支付宝支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // awaitNext waits for the activity the detail screen starts, which must be PayActivity.
        Activity pay = awaitNext(detail);
        assertTrue(pay instanceof PayActivity);
        return pay;
    }

    @Test
    public void alipayEndsCancelledUnpaidUnlessItAnswersPaid() throws Exception {
        String token = cartOf("renhe", "renhe123", 2, 4);
        JSONObject submit = new JSONObject().fluentPut("cartParams", choices(token)).fluentPut("paymentMethod", 1)
                .fluentPut("invoice", 0).fluentPut("address_id", "1");
        String number = postJson("user/order/submitOrder", token, submit).getJSONObject("content").getString("orderNumber");
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", number)).setup().visible().get();
        // The status text comes from a server reply, so the test polls until the awaiting-payment
        // label shows before it touches the pay button.
        await(() -> "待付款".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_btn_pay).getVisibility());

        Activity cancelled = payByAlipay(detail);
        await(cancelled::isFinishing);
        awaitCmToast("支付已被取消");
        // The cancelled try must leave the server's payment field at 0 for this order number.
        assertEquals(0, get(API + "user/transaction/getOrderItem?orderNumber=" + number, token).getJSONObject("content").getIntValue("payment"));

        PayTask.setResultStatus("9000");
        // The same detail screen is reused; its pay button must still work after the first try.
        Activity paid = payByAlipay(detail);
        Activity finished = awaitNext(paid);
        assertTrue(finished instanceof PayFinishActivity);
        assertEquals("支付成功", text(finished, R.id.tv_title_center));
        assertTrue(paid.isFinishing());
    }
}
