/*
 * Has the driver collect offline orders from the driver main screen and checks the server's
 * pay_status of each after every try. payBy clicks a button, picks an item index in the dialog it
 * opened and expects PayHebActivity. Index 1 on a single row, and again on a merged selection,
 * finishes at once with the failed-to-open toast. Index 0 on two checked rows shows a QR popup
 * whose decoded address is only queried, so nothing gets paid. Every order involved must keep
 * pay_status 0.
 */
package com.talravex.huaihai.module.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.awaitCmToast;
import static com.talravex.huaihai.main_driver.Driving.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver collects offline orders: WeChat's mini program can't open here, a merged code left unscanned; all stay unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayHebTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /** Picks the way in the dialog the button opened; returns the pay screen. */
    private static Activity payBy(Activity main, View button, int way) throws Exception {
        click(button);
        // The latest dialog is taken, so the click just before must be the one that opened it; way
        // is the item index in it.
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(way);
        Activity pay = awaitNext(main);
        assertTrue(pay instanceof PayHebActivity);
        return pay;
    }

    @Test
    public void weChatAndAMergedCodeLeaveTheOrdersUnpaid() throws Exception {
        Activity main = driverMain();
        View list = main.findViewById(R.id.dri_list_view);
        // Index 1 from the first button of one row; this order is read back as order 3 below.
        Activity weChat = payBy(main, awaitRow(list, "XX20241203003").findViewById(R.id.tv_btn_1), 1);
        await(weChat::isFinishing);
        awaitCmToast("打开微信失败");
        assertEquals(0, (int) order(UserTool.getToken(), 3).getInteger("pay_status"));

        // Checking two rows builds the selection that order_hb_ok then pays as one merged payment.
        click(row(list, "XX20241201001").findViewById(R.id.dri_order_check));
        click(row(list, "XX20241205005").findViewById(R.id.dri_order_check));
        Activity code = payBy(main, main.findViewById(R.id.order_hb_ok), 0);
        // The code shows in a popup window rather than in the activity, so it is found among the
        // shown windows and decoded from its ImageView.
        View ewm = awaitShownInWindows(R.id.pop_dri_ewm);
        String address = scan((ImageView) ewm);
        assertTrue(address.contains("/stub/offlinePay?trade="));
        // opening the address (as the customer's phone does) shows the trade and pays nothing
        assertEquals("unpaid", get(address, null).getJSONObject("content").getString("status"));
        // Closing the popup with pop_dri_cha must also finish the pay screen.
        click(shownInWindows(R.id.pop_dri_cha));
        assertTrue(code.isFinishing());

        // The two rows stay checked, so the same merged selection is tried with index 1.
        Activity mergedWeChat = payBy(main, main.findViewById(R.id.order_hb_ok), 1);
        await(mergedWeChat::isFinishing);
        awaitCmToast("打开微信失败");
        // Both merged orders, ids 1 and 5, must still be unpaid.
        for (int id : new int[]{1, 5}) assertEquals(0, (int) order(UserTool.getToken(), id).getInteger("pay_status"));
    }
}
