/*
 * Logs in, opens the capture screen and goes to the code input screen through tv_btn_code, which
 * is started for a result. A six-digit code is refused with a toast, while a 13-digit code with
 * spaces around it is accepted with RESULT_CODE_S. The test then hands that result back to the
 * capture screen, which opens the goods detail for the code.
 */
package com.talravex.huaihai.module.qr;

import android.app.Activity;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Typing a bar code on the scanner's input screen leads to the goods that has it. */
@RunWith(RobolectricTestRunner.class)
public class InCodeTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void aTypedCodeOpensItsGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        click(capture, R.id.tv_btn_code);
        // The request is peeked before awaitNext takes the start, since receiveResult must be
        // given this same request.
        Intent request = shadowOf(capture).peekNextStartedActivityForResult().intent;
        Activity in = awaitNext(capture);
        assertTrue(in instanceof InCodeActivity);
        type(in, R.id.et_code, "690123");
        click(in, R.id.tv_btn_sure);
        awaitToast("请输入正确的8位或13位条形码");
        // The spaces around the code do not stop it being accepted, as the result code below
        // shows.
        type(in, R.id.et_code, " 6901234567038 ");
        click(in, R.id.tv_btn_sure);
        assertEquals(InCodeActivity.RESULT_CODE_S, shadowOf(in).getResultCode());
        // Robolectric does not pass results between activities, so the input screen's result is
        // delivered to the capture screen by hand.
        shadowOf(capture).receiveResult(request, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
        Activity detail = awaitNext(capture);
        assertTrue(detail instanceof GoodsDetailActivity);
        await(() -> hasText(detail, "云南白药胶囊"));
    }
}
