/*
 * Logs in a clinic account, waits for the deposit packages the server lists, taps a package's
 * right-hand action and expects a dialog. It then opens the increment orders from the title bar
 * and finds the recharge order under the first type's tab.
 */
package com.talravex.huaihai.module.increment;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertTrue;

/** Deposit and coupon packages: buying one makes an unpaid order, listed among the increment orders. */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void buyingAPackageMakesAnOrder() throws Exception {
        UserTool.setToken(login("renhe_clinic", "clinic123").getString("content"));
        Activity deposits = Robolectric.buildActivity(DepositActivity.class).setup().get();
        await(() -> hasText(deposits, "价值1000.0元充值余额"));
        click(deposits, R.id.ll_right);
        // The dialog is awaited rather than checked at once. Dismissing it leaves the screen free
        // for the title-bar tap that follows.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(deposits, R.id.tv_title_right);
        Activity orders = awaitNext(deposits);
        assertTrue(orders instanceof IncrementOrderActivity);
        // rb_type_1 switches the orders list to the type that holds the recharge order.
        click(orders, R.id.rb_type_1);
        await(() -> hasText(orders, "充值1000元"));
    }
}
