/*
 * Drives the account-period contract screen end to end for several accounts. It covers picking and
 * uploading attachments, signing on a pad and handing each child screen's answer back by request
 * code: 11 for attachments, 12 for the sponsor's signature and 13 for the spouse's. It also covers
 * submitting, and sealing an approved contract. Each flow is then checked against what the server
 * stored, read back through the contract endpoints with the current token. The tests rely on the
 * server's state per account: renhe_clinic has an unsigned contract, kangle has an approved one
 * and renhe has none.
 */
package com.talravex.huaihai.module.zqht;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static com.talravex.huaihai.module.order.up_von.UpVoncherTest.pick;
import static com.talravex.huaihai.module.order.up_von.UpVoncherTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account-period contract, opened by its link: its attachments picked and uploaded, signed on
 * the pad, the signature uploaded, then sealed once approved.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodAgreementTest {

    /**
     * Base for the contract endpoints; getContract, sign and edit are appended to it.
     */
    private static final String API = "https://pc.mall.example/api//Contract/";

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /**
     * Reads the contract as the server holds it for the signed-in token, so assertions check
     * stored state rather than what the screen shows.
     */
    private static JSONObject contract() throws Exception {
        return get(API + "getContract", UserTool.getToken()).getJSONObject("content");
    }

    /**
     * Feeds the pad one five-point stroke: DOWN at the first point, UP at the last and MOVE in
     * between. Every event shares downTime t and the events are 40 ms apart, so the UP lands at t
     * + 160.
     */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        float[][] stroke = {{20, 20}, {60, 40}, {100, 30}, {140, 60}, {180, 50}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40L, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    @Test
    public void signatureIsUploadedWithTheContract() throws Exception {
        Activity agreement = open("renhe_clinic", "clinic123", "/nativeApp/electronicContract");
        assertTrue(agreement instanceof PeriodAgreementActivity);
        // The right title button's label only appears once the contract has loaded, so the test
        // waits for it before touching anything.
        await(() -> "确认签署".equals(text(agreement, R.id.tv_title_right)));
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.ll_status_1).getVisibility());
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.v_pdf).getVisibility());

        // Submitting with no attachments must be refused first; the refusals then follow the order
        // attachments, then sponsor signature.
        click(agreement, R.id.tv_title_right);
        awaitToast("请在上传合同附件");
        // The attachment screen's answer, with the ID card already uploaded.
        ((PeriodAgreementActivity) agreement).onActivityResult(11, 10,
                new Intent().putExtra("img1", "https://pc.mall.example/img/idcard-2.png"));
        click(agreement, R.id.tv_title_right);
        awaitToast("请完成担保人签名");

        click(agreement, R.id.tv_btn_2);
        Activity sign = awaitNext(agreement);
        assertTrue(sign instanceof SignActivity);
        assertEquals("担保人签名", text(sign, R.id.tv_title_center));
        click(sign, R.id.tv_btn_submit);
        awaitToast("请签名");
        // Runs the main looper's pending work before the stroke so the pad is ready to take touch
        // events.
        shadowOf(Looper.getMainLooper()).idle();
        draw(sign.findViewById(R.id.sign_pad));
        // Drawing hides the hint overlay, which shows the stroke reached the pad.
        assertEquals(View.GONE, sign.findViewById(R.id.iv_hint).getVisibility());
        click(sign, R.id.tv_btn_submit);
        assertTrue(sign.isFinishing());
        // The signature screen's own result is handed back under code 12. Its "sign" extra is a
        // local file path used later to compare the bytes.
        Intent result = shadowOf(sign).getResultIntent();
        ((PeriodAgreementActivity) agreement).onActivityResult(12, shadowOf(sign).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();

        click(agreement, R.id.tv_title_right);
        Activity finished = awaitNext(agreement);
        assertTrue(finished instanceof SubmitFinishActivity);
        assertEquals("签署成功", text(finished, R.id.tv_title_center));
        assertTrue(agreement.isFinishing());

        // After submitting, the server must have status "1", the ID card address given, and a
        // signature image whose downloaded bytes equal the file the pad wrote.
        JSONObject stored = contract();
        assertEquals("1", stored.getString("status"));
        assertEquals("https://pc.mall.example/img/idcard-2.png", stored.getString("contract_sponsor_id_card_file"));
        byte[] drawn = Files.readAllBytes(Paths.get(result.getStringExtra("sign")));
        try (okhttp3.Response image = new OkHttpClient().newCall(new Request.Builder()
                .url(stored.getString("contract_sponsor_sign")).build()).execute()) {
            assertTrue(Arrays.equals(drawn, image.body().bytes()));
        }

        // A second sign call on a submitted contract is answered with code 400.
        assertEquals(400, get(API + "sign", UserTool.getToken()).getIntValue("code"));
        click(finished, R.id.tv_btn_home);
        assertTrue(awaitNext(finished) instanceof MainActivity);
    }

    /** The file the server stores at the address. */
    private static byte[] stored(String url) throws Exception {
        try (okhttp3.Response image = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return image.body().bytes();
        }
    }

    /** Signs on the screen the button opens and hands its answer back under the request code. */
    private static void sign(Activity agreement, int button, int requestCode) throws Exception {
        click(agreement, button);
        Activity sign = awaitNext(agreement);
        shadowOf(Looper.getMainLooper()).idle();
        draw(sign.findViewById(R.id.sign_pad));
        click(sign, R.id.tv_btn_submit);
        ((PeriodAgreementActivity) agreement).onActivityResult(requestCode, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attachmentsArePickedUploadedAndSignedWith() throws Exception {
        Activity agreement = open("renhe_clinic", "clinic123", "/nativeApp/electronicContract");
        await(() -> "确认签署".equals(text(agreement, R.id.tv_title_right)));
        // A fresh contract shows the attachment section and none of the review or seal states.
        assertTrue(hasText(agreement, "合同附件") && !hasText(agreement, "审核中") && !hasText(agreement, "签章") && !hasText(agreement, "已签章"));
        // Reading storage is granted up front so picking a picture is not stopped by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(agreement, R.id.tv_btn_1);
        Activity attach = awaitNext(agreement);
        assertTrue(attach instanceof ContractImgActivity);
        // Three picture files, one per slot. Each pick waits until the slot's drawable is no
        // longer the placeholder instance, compared by identity, before the next slot is filled.
        File[] files = {picture(), picture(), picture()};
        int[] slots = {R.id.ll_img_1, R.id.ll_img_2, R.id.ll_img_3}, images = {R.id.iv_img_1, R.id.iv_img_2, R.id.iv_img_3};
        for (int i = 0; i < 3; i++) {
            ImageView image = attach.findViewById(images[i]);
            Drawable placeholder = image.getDrawable();
            pick(attach, attach.findViewById(slots[i]), files[i]);
            // the uploaded picture's load takes the placeholder's place
            await(() -> image.getDrawable() != placeholder);
        }
        click(attach, R.id.tv_btn_submit);
        // Result 10 is the code the agreement screen accepts from the attachment screen, the same
        // one the other tests pass by hand.
        assertEquals(10, shadowOf(attach).getResultCode());
        Intent result = shadowOf(attach).getResultIntent();
        ((PeriodAgreementActivity) agreement).onActivityResult(11, 10, result);
        shadowOf(Looper.getMainLooper()).idle();

        // opened again, it answers with the attachments already chosen
        click(agreement, R.id.tv_btn_1);
        Activity again = awaitNext(agreement);
        click(again, R.id.tv_btn_submit);
        assertEquals(result.getStringExtra("img3"), shadowOf(again).getResultIntent().getStringExtra("img3"));
        shadowOf(Looper.getMainLooper()).idle();

        sign(agreement, R.id.tv_btn_2, 12);
        sign(agreement, R.id.tv_btn_3, 13);
        click(agreement, R.id.tv_title_right);
        assertTrue(awaitNext(agreement) instanceof SubmitFinishActivity);
        JSONObject stored = contract();
        assertEquals("1", stored.getString("status"));
        // Stored keys in the order of extras img1..img3; each stored address must match the
        // returned one and serve the exact bytes picked.
        String[] keys = {"contract_sponsor_id_card_file", "contract_sponsor_spouse_id_card_file", "contract_marriage_file"};
        for (int i = 0; i < 3; i++) {
            assertEquals(result.getStringExtra("img" + (i + 1)), stored.getString(keys[i]));
            assertTrue(Arrays.equals(Files.readAllBytes(files[i].toPath()), stored(stored.getString(keys[i]))));
        }
    }

    /**
     * kangle's contract is already approved, so the screen opens on the seal panel with no right
     * title action and no attachment section. Sealing leads to the finish screen and status "3".
     * Afterwards the sign endpoint answers with the refusal message shown.
     */
    @Test
    public void approvedContractIsSealedOnce() throws Exception {
        Activity agreement = open("kangle", "kangle123", "/nativeApp/electronicContract");
        await(() -> agreement.findViewById(R.id.ll_status_3).getVisibility() == View.VISIBLE);
        assertEquals("", text(agreement, R.id.tv_title_right));
        assertTrue(hasText(agreement, "签章") && !hasText(agreement, "审核中") && !hasText(agreement, "已签章") && !hasText(agreement, "合同附件"));
        click(agreement, R.id.tv_btn_status_3);
        assertTrue(awaitNext(agreement) instanceof SubmitFinishActivity);
        assertEquals("3", contract().getString("status"));
        assertEquals("合同未审核通过", get(API + "sign", UserTool.getToken()).getString("message"));
    }

    /**
     * Giving a spouse card (img2) makes the spouse signature required too. The sponsor signature
     * is given by hand under code 12, so submitting stops at the spouse's turn. Button 3 then
     * starts the signature screen with type 2, read from the started intent without building it.
     */
    @Test
    public void spouseSignsWhenHerCardIsGiven() throws Exception {
        Activity agreement = open("renhe_clinic", "clinic123", "/nativeApp/electronicContract");
        await(() -> "确认签署".equals(text(agreement, R.id.tv_title_right)));
        PeriodAgreementActivity screen = (PeriodAgreementActivity) agreement;
        screen.onActivityResult(11, 10, new Intent().putExtra("img1", "https://pc.mall.example/img/idcard-2.png")
                .putExtra("img2", "https://pc.mall.example/img/idcard-spouse-2.png"));
        screen.onActivityResult(12, 10, new Intent().putExtra("sign", "sign.png"));
        click(agreement, R.id.tv_title_right);
        awaitToast("请完成担保人配偶签名");
        click(agreement, R.id.tv_btn_3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("type", 0));
    }

    /**
     * renhe has no contract: a toast says so, the right title action stays empty and neither the
     * attachment nor the seal section appears.
     */
    @Test
    public void noContractNothingToSign() throws Exception {
        Activity agreement = open("renhe", "renhe123", "/nativeApp/electronicContract");
        awaitToast("暂无账期合同");
        assertEquals("", text(agreement, R.id.tv_title_right));
        assertFalse(hasText(agreement, "合同附件") || hasText(agreement, "签章"));
    }

    /**
     * Posts straight to the edit endpoint, bypassing the screen. With only the ID card, the server
     * asks for the sponsor signature. With a signature address it also refuses, with the
     * not-uploaded message shown. In both cases the contract stays at status "0".
     */
    @Test
    public void serverRefusesAContractWithoutAnUploadedSignature() throws Exception {
        UserTool.setToken(login("renhe_clinic", "clinic123").getString("content"));
        String card = "contract_sponsor_id_card_file", idCard = "https://pc.mall.example/img/idcard-2.png";
        assertEquals("请完成担保人签名", post(API + "edit", UserTool.getToken(), card, idCard).getString("message"));
        assertEquals("签名未上传", post(API + "edit", UserTool.getToken(), card, idCard,
                "contract_sponsor_sign", "https://pc.mall.example/img/sign.png").getString("message"));
        assertEquals("0", contract().getString("status"));
    }
}
