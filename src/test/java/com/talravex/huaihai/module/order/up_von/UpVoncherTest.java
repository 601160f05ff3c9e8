/*
 * Exercises UpVoncherActivity for a transfer order made fresh before each test. open() starts the
 * screen through its own start method, in upload or view mode. pick() drives the PictureSelector
 * gallery without showing it, by answering its result callback. vouchers() reads what the server
 * stored for the order. pick() and picture() are public static so VoucherImgTest reuses them.
 */
package com.talravex.huaihai.module.order.up_von;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.talravex.huaihai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A transfer's vouchers: pictures picked in the gallery are uploaded and stored on the order, then
 * shown; nothing picked stores nothing. (The order list's button for it is always hidden, so the
 * screen is opened by its own start.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class UpVoncherTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Set by transferOrder before each test, so each test has its own order with no vouchers.
     */
    private String token, orderId;

    @Before
    public void transferOrder() throws Exception {
        // A cart of two of goods 2 is submitted with paymentMethod 0, the transfer kind that takes
        // vouchers. The value kept is orderId, not the order number.
        token = cartOf("renhe", "renhe123", 2, 2);
        JSONObject submit = new JSONObject().fluentPut("cartParams", choices(token)).fluentPut("paymentMethod", 0)
                .fluentPut("invoice", 0).fluentPut("address_id", "1");
        orderId = postJson("user/order/submitOrder", token, submit).getJSONObject("content").getString("orderId");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A picture file on the phone. */
    public static File picture() throws Exception {
        // Each call makes a new temporary file, so uploads can be matched by its unique name.
        File file = File.createTempFile("voucher", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file;
    }

    /**
     * Taps the screen's add button and picks the files in the gallery it opens (PictureSelector's,
     * which answers the screen's callback). The picker drops a start within 600 ms of the last, by a
     * clock each test starts again, so its last start is forgotten first.
     */
    public static void pick(Activity screen, View add, File... files) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zeroing the static field and then running the main looper's clock on by a second puts
        // the next start well past the 600 ms window.
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(add);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The started intent is consumed here, so it no longer waits as the screen's next started
        // activity.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            // Each file becomes a LocalMedia whose path and real path are both the file's path.
            LocalMedia media = LocalMedia.create();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        // The picked list is handed straight to the selector's result listener, as the gallery
        // would on confirm, so the PictureSelector screen is never built.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /**
     * view true opens the screen to show an existing upload and false opens it to upload. The
     * intent taken from the host carries what start put in.
     */
    private Activity open(boolean view) {
        Context host = Robolectric.buildActivity(Activity.class).setup().get();
        UpVoncherActivity.start(host, view, orderId);
        return Robolectric.buildActivity(UpVoncherActivity.class, shadowOf((Activity) host).getNextStartedActivity()).setup().visible().get();
    }

    private JSONArray vouchers() throws Exception {
        return get(API + "order/getPayImg?order_id=" + orderId, token).getJSONArray("content");
    }

    @Test
    public void pickedPicturesAreStoredWithTheRemarkAndShown() throws Exception {
        Activity upload = open(false);
        // In upload mode the confirm bar is shown.
        assertTrue(upload.findViewById(R.id.vou_ok_lyout).isShown());
        File first = picture(), second = picture();
        pick(upload, upload.findViewById(R.id.re_prop_add), first, second);
        type(upload, R.id.vou_edt, "工行转账");
        click(upload, R.id.vou_ok);
        awaitToast("上传成功");
        assertTrue(upload.isFinishing());
        JSONArray stored = vouchers();
        assertEquals(2, stored.size());
        // The server lists the second picture first, and the remark is read from the second entry.
        assertTrue(stored.getJSONObject(0).getString("img_url").endsWith(second.getName()));
        assertEquals("工行转账", stored.getJSONObject(1).getString("remarks"));

        Activity shown = open(true);
        // View mode fills the remark from the server and hides the confirm bar.
        await(() -> "工行转账".equals(text(shown, R.id.vou_edt)));
        assertFalse(shown.findViewById(R.id.vou_ok_lyout).isShown());
    }

    @Test
    public void nothingPickedStoresNothing() throws Exception {
        Activity upload = open(false);
        click(upload, R.id.vou_ok);
        // There is nothing to await after a refused confirm. A second of real time passes and the
        // main looper is drained before checking that the screen stayed open and nothing was
        // stored.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(upload.isFinishing());
        assertTrue(vouchers().isEmpty());

        Activity shown = open(true);
        // With no vouchers stored, view mode toasts that none were found and closes.
        awaitToast("未查询到凭证");
        assertTrue(shown.isFinishing());
    }
}
