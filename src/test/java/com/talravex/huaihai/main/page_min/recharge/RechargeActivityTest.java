/*
 * Checks the recharge screen against the server's gift tiers and its payment dialog. Each test
 * logs in, launches RechargeActivity directly and waits until the current balance shows; the first
 * test also waits for the two tiers to load. Typing an amount updates the gift message after a
 * delay, and tapping OK opens a pay dialog without changing the balance.
 */
package com.talravex.huaihai.main.page_min.recharge;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recharge: the server's tiers tell the gift, and the order waits for payment; the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void rechargeMakesAnOrderToPay() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.rec_mprice).contains("0.00")
                && ((RecyclerView) screen.findViewById(R.id.rec_re)).getAdapter().getItemCount() == 2);
        type(screen, R.id.rec_cprice_edt, "600");
        // The gift message is set by a delayed task on the main looper, so the clock is advanced
        // one second before the message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An amount of 600 falls in the tier that gives a 10 yuan red packet.
        assertEquals("当前充值金额可赠送：10元红包", text(screen, R.id.rec_msg));
        click(screen, R.id.rec_ok);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is matched only by class name, so any dialog whose simple name contains "Pay"
        // passes.
        assertTrue(ShadowDialog.getLatestDialog().getClass().getSimpleName().contains("Pay"));
        // The order is only waiting for payment, so the balance on the server is still zero.
        assertEquals("0.00", get("https://pc.mall.example/api/user/assets/allAmount", UserTool.getToken())
                .getJSONObject("content").getString("balance"));
    }

    /** A tap on 充值 right after typing recharges the amount the field shows, not the one parsed before. */
    @Test
    public void aTapRightAfterTypingRechargesTheAmountShown() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.rec_mprice).contains("0.00"));
        // A first amount is typed and allowed to settle, then replaced with no wait. The dialog
        // must show 100.00, not the earlier 600.
        type(screen, R.id.rec_cprice_edt, "600");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(screen, R.id.rec_cprice_edt, "100");
        click(screen, R.id.rec_ok);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥100.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dpay_price)).getText().toString());
    }
}
