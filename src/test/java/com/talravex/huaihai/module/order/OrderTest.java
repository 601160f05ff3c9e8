/*
 * Checks the order flows against the server. Orders are made by filling a cart and posting
 * submitOrder, and each screen is opened directly with open(), which passes one extra. Each result
 * is confirmed through the API as well as on screen: a cancelled order's status, a stored voucher
 * URL, a cart line after buying again, and the logistics of a fixed shipped order.
 */
package com.talravex.huaihai.module.order;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.order.express.ExpressActivity;
import com.talravex.huaihai.module.order.express.ExpressDelActivity;
import com.talravex.huaihai.module.order.fragment.VoucherImgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders list, an order's detail, cancelling, buying again and the logistics screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }
    /**
     * Order number of an order already shipped on the server. It is passed as the orderId extra to
     * both the detail and the logistics screens.
     */
    private static final String SHIPPED = "202401100900000001";

    private static Activity open(Class<? extends Activity> screen, String key, Object value) {
        Intent intent = new Intent();
        // An Integer goes in as an int extra; any other value is cast to String, so a value of
        // another type throws ClassCastException.
        if (value instanceof Integer) intent.putExtra(key, (int) value); else intent.putExtra(key, (String) value);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * Returns the whole reply for the order; callers read its content.
     */
    private static JSONObject detail(String token, String number) throws Exception {
        return get(API + "user/transaction/getOrderItem?orderNumber=" + number, token);
    }

    /** Orders what the cart holds, paid the given way; returns the order (orderId, orderNumber). */
    private static JSONObject submit(String token, int paymentMethod) throws Exception {
        // paymentMethod 1 is the online payment and 0 the transfer that the voucher tests use.
        // Address 1 and no invoice are used throughout.
        JSONObject submit = new JSONObject().fluentPut("cartParams", choices(token)).fluentPut("paymentMethod", paymentMethod)
                .fluentPut("invoice", 0).fluentPut("address_id", "1");
        return postJson("user/order/submitOrder", token, submit).getJSONObject("content");
    }

    @Test
    public void unpaidOrderIsListedAndCancelledOnce() throws Exception {
        String token = cartOf("renhe", "renhe123", 2, 4);
        String number = submit(token, 1).getString("orderNumber");

        Activity list = open(OrderMangerActivity.class, "index", 1);
        // The row's second button asks in a popup; confirming with its OK view cancels the order.
        clickInRow(list, number, R.id.tv_btn_2);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xxpop_ok).performClick();
        awaitCmToast("取消成功");
        // Status -1 marks the order cancelled. A second cancel through the API is then refused
        // with the already-cancelled message, so an order is cancelled only once.
        assertEquals(-1, detail(token, number).getJSONObject("content").getIntValue("status"));
        assertEquals("订单已取消", get(API + "user/transaction/cancel?orderNumber=" + number, token).getString("message"));
    }

    @Test
    public void transferVoucherIsUploadedAndStored() throws Exception {
        String token = cartOf("renhe", "renhe123", 2, 2);
        String id = submit(token, 0).getString("orderId");
        // A tiny temporary .png file is the picture handed to the screen as the Url extra, with
        // the order's id as orderid.
        File picture = File.createTempFile("voucher", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent intent = new Intent().putExtra("orderid", id).putExtra("Url", picture.getPath());
        Activity upload = Robolectric.buildActivity(VoucherImgActivity.class, intent).setup().visible().get();
        click(upload, R.id.vou_imgs_ok);
        awaitToast("上传成功");
        // The stored URL ends with the temporary file's name, which ties the upload to this file.
        String url = get(API + "order/getPayImg?order_id=" + id, token).getJSONArray("content").getJSONObject(0).getString("img_url");
        assertTrue(url.endsWith(picture.getName()));
    }

    @Test
    public void shippedOrderShowsItsStateAndLogisticsAndBuysAgain() throws Exception {
        String token = cartOf("kangle", "kangle123");
        Activity detail = open(OrderDetailActivity.class, "orderId", SHIPPED);
        // The shipped order shows its outbound status. Buying again adds its goods to the cart,
        // leaving goods 3's line at 10.
        await(() -> "已出库".equals(text(detail, R.id.tv_status)));
        click(detail, R.id.tv_btn_buy);
        awaitCmToast("已添加到购物车");
        assertEquals(10, line(token, 3).getIntValue("cartNumber"));
        // A shipped order cannot be cancelled, and the server answers with the in-progress
        // message.
        assertEquals("订单已在处理中，无法取消", get(API + "user/transaction/cancel?orderNumber=" + SHIPPED, token).getString("message"));

        Activity express = open(ExpressActivity.class, "orderId", SHIPPED);
        // The logistics screen for the shipped order shows a step of its trace.
        await(() -> hasText(express, "到达徐州转运中心"));
        // an order sent in two packages lists them; each opens its own trace
        Activity two = open(ExpressActivity.class, "orderId", "202403010900000004");
        await(() -> hasText(two, "中通快递 ZT7890123456"));
        click(two, "中通快递 ZT7890123456");
        Activity trace = awaitNext(two);
        assertTrue(trace instanceof ExpressDelActivity);
        await(() -> hasText(trace, "到达徐州云龙区网点"));
    }

    /** The list's search field (商品名称) finds the orders holding a goods of that name. */
    @Test
    public void theSearchFindsOrdersByGoodsName() throws Exception {
        // Two orders are made: one for goods 2 and one for goods 3. Only the first holds goods
        // whose name contains the search word.
        String token = cartOf("renhe", "renhe123", 2, 2);
        String found = submit(token, 1).getString("orderNumber");
        String other = submit(cartOf("renhe", "renhe123", 3, 1), 1).getString("orderNumber");
        Activity list = open(OrderMangerActivity.class, "index", 0);
        // index 0 lists both orders before the search; after it, only the matching order remains.
        await(() -> hasText(list, found) && hasText(list, other));
        type(list, R.id.order_name, "板蓝根");
        click(list, R.id.order_search);
        await(() -> hasText(list, found) && !hasText(list, other));
    }
}
