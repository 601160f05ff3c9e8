/*
 * Runs checkout against the server the helpers query. settle() logs a user in with a filled cart,
 * opens the cart tab and submits, returning OrderSureActivity. The first test confirms the order,
 * compares the placed screen with the newest order from the order list, checks the cart emptied,
 * then tries the first two pay choices, which both end unpaid, and the third, which opens the
 * transfer screen. The second test checks that a cart over a gift campaign's threshold carries its
 * gift into the order, and the third that a user with no address cannot submit.
 */
package com.talravex.huaihai.module.place;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.module.pay.PayActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.ui.activits.TransferActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settling the cart, confirming the order and paying it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderSureTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static Activity settle(String user, String password) throws Exception {
        // The first test expects this cart to total 145 and to become an order with two goodsIds.
        cartOf(user, password, 1, 5, 3, 2);
        MainActivity main = cartTab();
        click(main, R.id.tv_btn_submit);
        Activity sure = awaitNext(main);
        assertTrue(sure instanceof OrderSureActivity);
        return sure;
    }

    /** The user's newest order as the order list gives it. */
    private static JSONObject newestOrder(String token) throws Exception {
        // type 0 with pageSize 1 returns only the first entry of the list, which the tests take as
        // the newest order.
        return get(API + "user/transaction/getGoodsOrderList?type=0&pageNumber=1&pageSize=1", token)
                .getJSONObject("content").getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void confirmedOrderIsMadeFromTheCartAndStaysUnpaid() throws Exception {
        Activity sure = settle("renhe", "renhe123");
        String token = com.talravex.huaihai.manage.UserTool.getToken();
        // The receiver line comes from the address reply, so the test waits for it before it reads
        // the total.
        await(() -> "张敏 13800000001".equals(text(sure, R.id.tv_name)));
        // The shown total is formatted by BankTools.showRmbMoney, so the expectation is formatted
        // the same way instead of written out.
        assertEquals(BankTools.showRmbMoney(145), text(sure, R.id.tv_pay_sum));
        type(sure, R.id.et_remark, "下午送货");
        click(sure, R.id.tv_sure_submit);
        Activity placed = awaitNext(sure);
        assertTrue(placed instanceof OrderPlaceActivity);

        JSONObject order = newestOrder(token);
        assertEquals("订单号：" + order.getString("orderNumber"), text(placed, R.id.tv_order_number));
        assertEquals(145, order.getDoubleValue("payableAmount"), 0.001);
        assertEquals(2, order.getJSONArray("goodsIds").size());
        // Submitting must remove the settled lines from the cart.
        assertTrue(lines(token).isEmpty());

        // Index 0 ends with the failure toast and index 1 with the cancelled toast; both leave the
        // placed screen open for the next try.
        for (int way = 0; way < 2; way++) {
            click(placed, R.id.tv_btn_pay);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(way);
            Activity pay = awaitNext(placed);
            assertTrue(pay instanceof PayActivity);
            await(pay::isFinishing);
            awaitCmToast(way == 0 ? "支付失败" : "支付已被取消");
        }
        // The list entry carries the order's id under id, which the status query takes as orderId.
        JSONObject paid = post(API + "pay/paymentStatus", token, "orderNumber", order.getString("orderNumber"), "orderId", order.getString("id"));
        assertFalse(paid.getBooleanValue("content"));
        assertEquals(0, newestOrder(token).getIntValue("payment"));

        click(placed, R.id.tv_btn_pay);
        // The third choice opens TransferActivity instead of PayActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Activity transfer = awaitNext(placed);
        assertTrue(transfer instanceof TransferActivity);
    }

    /** A cart that reaches a gift campaign tells how far; settled, the gift is given, and the order carries it. */
    @Test
    public void anOrderReachingAGiftCampaignCarriesItsGift() throws Exception {
        String token = cartOf("renhe", "renhe123", 1, 35);
        MainActivity main = cartTab();
        // The reached amount and the coupon hint both come from server replies, so the test waits
        // for both together.
        await(() -> hasText(main, "当前已满金额：525.00") && hasText(main, "您有2张优惠券可领取"));
        assertTrue(hasText(main, "感冒季满赠：感冒用药满 500 元赠体温计一支"));
        click(main, R.id.tv_btn_submit);
        // With coupons to claim, submitting first shows a dialog; the test waits until it is
        // showing before clicking.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the coupon hint's "直接结算"
        click(ShadowDialog.getLatestDialog().findViewById(R.id.c_negativeButton));
        Activity sure = awaitNext(main);
        await(() -> "张敏 13800000001".equals(text(sure, R.id.tv_name)));
        assertTrue(hasText(sure, "赠品：电子体温计 X1") && hasText(sure, "感冒季满赠"));
        click(sure, R.id.tv_sure_submit);
        awaitNext(sure);
        // The gift is read from the giveaways of the newest order's first goods line.
        JSONObject gift = get(API + "user/transaction/goods?orderNumber=" + newestOrder(token).getString("orderNumber"), token)
                .getJSONArray("content").getJSONObject(0).getJSONArray("giveaways").getJSONObject(0);
        assertEquals("电子体温计", gift.getString("giftName"));
        assertEquals(1, gift.getIntValue("giftNumber"));
    }

    @Test
    public void noAddressNoOrder() throws Exception {
        Activity sure = settle("jiankang", "jk123456");
        // This user has no address, so submitting only shows the asking toast and the screen stays
        // open.
        click(sure, R.id.tv_sure_submit);
        awaitCmToast("请选择收货地址");
        assertFalse(sure.isFinishing());
    }
}
