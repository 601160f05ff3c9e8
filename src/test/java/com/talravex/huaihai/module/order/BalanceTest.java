/*
 * Checks paying part of an unpaid order from the account balance on the order detail screen.
 * unpaidOrder() fills a cart, submits an online-payment order through the API, opens it from its
 * row in the orders list and waits for the balance row. Each test then types an amount, taps the
 * button, and compares the due amount and balance on screen with the server's order and account.
 * token is set by unpaidOrder(), so order() and balance() must be called after it.
 */
package com.talravex.huaihai.module.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;

/** Paying part of an unpaid order from the account balance on the order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class BalanceTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /**
     * Set by unpaidOrder(); it is null until that runs.
     */
    private String token;

    /** renhe (a balance of 120) orders 12 板蓝根颗粒 online (160 with freight) and opens it from the orders to pay. */
    private Activity unpaidOrder() throws Exception {
        token = cartOf("renhe", "renhe123", 2, 12);
        JSONObject submit = new JSONObject().fluentPut("cartParams", choices(token)).fluentPut("paymentMethod", 1)
                .fluentPut("invoice", 0).fluentPut("address_id", "1");
        String number = postJson("user/order/submitOrder", token, submit).getJSONObject("content").getString("orderNumber");
        // index 1 opens the orders list on the tab where the new unpaid order is listed; the row's
        // button opens the detail.
        Activity list = Robolectric.buildActivity(OrderMangerActivity.class, new Intent().putExtra("index", 1)).setup().visible().get();
        clickInRow(list, number, R.id.v_btn_scan);
        Activity detail = awaitNext(list);
        // The balance of 120.00 is awaited before the due amount is checked.
        await(() -> "¥120.00".equals(text(detail, R.id.tv_balance)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.unit_zjye_in).getVisibility());
        assertEquals("¥160.00", text(detail, R.id.tv_pay_price));
        return detail;
    }

    private JSONObject order(Activity detail) throws Exception {
        return get(API + "user/transaction/getOrderItem?orderNumber=" + text(detail, R.id.tv_order), token).getJSONObject("content");
    }

    /**
     * The account's balance, which the reply carries as a plain number in content.
     */
    private double balance() throws Exception {
        return get(API + "user/account/getAccount", token).getDoubleValue("content");
    }

    @Test
    public void partOfTheOrderIsPaidFromTheBalance() throws Exception {
        Activity detail = unpaidOrder();
        // Paying 50 from 120 leaves 70 and cuts the due 160 to 110. The server's order then
        // records 110 payable, 50 from the account, and payment 0.
        type(detail, R.id.et_balance, "50");
        click(detail, R.id.tv_btn_balance);
        await(() -> "¥110.00".equals(text(detail, R.id.tv_pay_price)) && "¥70.00".equals(text(detail, R.id.tv_balance)));
        assertEquals(70, balance(), 0.001);
        JSONObject order = order(detail);
        assertEquals(110, order.getDoubleValue("payableAmount"), 0.001);
        assertEquals(50, order.getDoubleValue("accountAmount"), 0.001);
        assertEquals(0, order.getIntValue("payment"));
        // two places are taken whatever their binary form (1.13 × 100 is 112.99999…)
        type(detail, R.id.et_balance, "1.13");
        click(detail, R.id.tv_btn_balance);
        // Then 1.13 more: 110 − 1.13 = 108.87 due and 70 − 1.13 = 68.87 left.
        await(() -> "¥108.87".equals(text(detail, R.id.tv_pay_price)) && "¥68.87".equals(text(detail, R.id.tv_balance)));
    }

    @Test
    public void anAmountOverTheBalanceOrTheAmountDueOrNoneIsRefused() throws Exception {
        Activity detail = unpaidOrder();
        // 130 is over the 120 balance. 170 is over both the balance and the 160 due, and the toast
        // shown for it is the amount-due one. An empty field asks for an amount.
        type(detail, R.id.et_balance, "130");
        click(detail, R.id.tv_btn_balance);
        awaitCmToast("最大追加余额为120.00");
        type(detail, R.id.et_balance, "170");
        click(detail, R.id.tv_btn_balance);
        awaitCmToast("追加余额不能超过应付金额");
        type(detail, R.id.et_balance, "");
        click(detail, R.id.tv_btn_balance);
        awaitCmToast("请输入追加余额");
        // None of the refusals changed the balance or the order.
        assertEquals(120, balance(), 0.001);
        assertEquals(160, order(detail).getDoubleValue("payableAmount"), 0.001);
        // The server itself refuses 130 with the same message the screen shows, read straight from
        // the API.
        assertEquals("最大追加余额为120.00", post(API + "/DeductionAccount/deduction", token,
                "orderNumber", text(detail, R.id.tv_order), "amount", "130").getString("message"));
    }
}
