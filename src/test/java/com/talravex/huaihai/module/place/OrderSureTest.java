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
        cartOf(user, password, 1, 5, 3, 2);
        MainActivity main = cartTab();
        click(main, R.id.tv_btn_submit);
        Activity sure = awaitNext(main);
        assertTrue(sure instanceof OrderSureActivity);
        return sure;
    }

    /** The user's newest order as the order list gives it. */
    private static JSONObject newestOrder(String token) throws Exception {
        return get(API + "user/transaction/getGoodsOrderList?type=0&pageNumber=1&pageSize=1", token)
                .getJSONObject("content").getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void confirmedOrderIsMadeFromTheCartAndStaysUnpaid() throws Exception {
        Activity sure = settle("renhe", "renhe123");
        String token = com.talravex.huaihai.manage.UserTool.getToken();
        await(() -> "张敏 13800000001".equals(text(sure, R.id.tv_name)));
        assertEquals(BankTools.showRmbMoney(145), text(sure, R.id.tv_pay_sum));
        type(sure, R.id.et_remark, "下午送货");
        click(sure, R.id.tv_sure_submit);
        Activity placed = awaitNext(sure);
        assertTrue(placed instanceof OrderPlaceActivity);

        JSONObject order = newestOrder(token);
        assertEquals("订单号：" + order.getString("orderNumber"), text(placed, R.id.tv_order_number));
        assertEquals(145, order.getDoubleValue("payableAmount"), 0.001);
        assertEquals(2, order.getJSONArray("goodsIds").size());
        assertTrue(lines(token).isEmpty());

        for (int way = 0; way < 2; way++) {
            click(placed, R.id.tv_btn_pay);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(way);
            Activity pay = awaitNext(placed);
            assertTrue(pay instanceof PayActivity);
            await(pay::isFinishing);
            awaitCmToast("支付失败");
        }
        JSONObject paid = post(API + "pay/paymentStatus", token, "orderNumber", order.getString("orderNumber"), "orderId", order.getString("id"));
        assertFalse(paid.getBooleanValue("content"));
        assertEquals(0, newestOrder(token).getIntValue("payment"));

        click(placed, R.id.tv_btn_pay);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Activity transfer = awaitNext(placed);
        assertTrue(transfer instanceof TransferActivity);
    }

    @Test
    public void noAddressNoOrder() throws Exception {
        Activity sure = settle("jiankang", "jk123456");
        click(sure, R.id.tv_sure_submit);
        awaitCmToast("请选择收货地址");
        assertFalse(sure.isFinishing());
    }
}
