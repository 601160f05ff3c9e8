/*
 * Exercises VoucherImgActivity for a transfer order. The screen is opened through its own start
 * method, the picker is driven by UpVoncherTest.pick, and what the server stores is read back
 * through getPayImg. The same order goes through three states in turn (no picture refused, one
 * picture stored, then cleared), so each step depends on the one before.
 */
package com.talravex.huaihai.module.order.fragment;

import android.Manifest;
import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static com.talravex.huaihai.module.order.up_von.UpVoncherTest.pick;
import static com.talravex.huaihai.module.order.up_von.UpVoncherTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A bank transfer's voucher: none picked is refused, a picked one is stored, clearing removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VoucherImgTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Lets VoucherImgActivity.start build its intent on a bare host activity, then builds the real
     * screen from that started intent, so the extras are exactly those start sets.
     */
    private static Activity open(String orderId, String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoucherImgActivity.start(host, orderId, url);
        return Robolectric.buildActivity(VoucherImgActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void pickedVoucherIsStoredAndClearedAgain() throws Exception {
        String token = cartOf("renhe", "renhe123", 2, 2);
        JSONObject submit = new JSONObject().fluentPut("cartParams", choices(token)).fluentPut("paymentMethod", 0)
                .fluentPut("invoice", 0).fluentPut("address_id", "1");
        String id = postJson("user/order/submitOrder", token, submit).getJSONObject("content").getString("orderId");
        // Storage read permission is granted before any picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // With no URL and nothing picked, confirming only toasts, and the screen stays open.
        Activity upload = open(id, null);
        click(upload, R.id.vou_imgs_ok);
        awaitToast("请选择图片");
        assertFalse(upload.isFinishing());

        File file = picture();
        pick(upload, upload.findViewById(R.id.re_prop_add), file);
        click(upload, R.id.vou_imgs_ok);
        awaitToast("上传成功");
        // Exactly one voucher is stored, and its URL ends with the picked file's name.
        JSONArray stored = get(API + "order/getPayImg?order_id=" + id, token).getJSONArray("content");
        assertEquals(1, stored.size());
        String url = stored.getJSONObject(0).getString("img_url");
        assertTrue(url.endsWith(file.getName()));

        // Reopened with the stored URL, the screen's clear button deletes the voucher on the
        // server and closes the screen.
        Activity again = open(id, url);
        click(again.findViewById(R.id.re_prop_clear));
        await(again::isFinishing);
        assertTrue(get(API + "order/getPayImg?order_id=" + id, token).getJSONArray("content").isEmpty());
    }
}
