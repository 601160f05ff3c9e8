/*
 * Robolectric tests that start the app as the logged-in driver through driverMain and drive the
 * main screen by clicks, checking what the views and the server show. The first test moves along
 * the bottom bar between the order list and the driver's own page, checking which icon is selected
 * and which label gets colour C1 rather than C4. The second follows the two-step phone change and
 * confirms the new number on the server with the token kept from before. The third checks the
 * password link and that logging out needs confirmation.
 */
package com.talravex.huaihai.main_driver;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.ForgetActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main_driver.drv_order.DriverHomeActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main_driver.Driving.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's main screen: his orders, the bottom bar, his own page, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DriverMainTest {

    /**
     * Runs after every test, pass or fail, so windows left open by one test are closed before the
     * next.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void startsOnHisOrdersAndTheBarSwitchesToHisPage() throws Exception {
        Activity main = driverMain();
        // The row is found by the text of its order-number field, so the title, count and price
        // below are read from that order's row, not from whichever row comes first.
        View row = awaitRow(main.getWindow().getDecorView(), "XX20241201001");
        assertEquals("仁和大药房", text(row, R.id.tv_order_title));
        assertEquals("共2件", text(row, R.id.tv_num));
        assertEquals("¥200.00", text(row, R.id.tv_price));
        // The home icon is selected at start, which shows the screen opens on the orders tab.
        assertTrue(main.findViewById(R.id.view_dribut_home_icon).isSelected());

        click(main, R.id.view_dribut_min);
        // Both conditions are awaited: the name filled in from the server, and the page actually
        // visible after the switch.
        await(() -> "王师傅".equals(text(main, R.id.dri_min_name)) && main.findViewById(R.id.dri_min_name).isShown());
        assertEquals("13700000005", text(main, R.id.dri_min_phone));
        assertTrue(main.findViewById(R.id.view_dribut_min_icon).isSelected());
        assertEquals(main.getColor(R.color.C1), ((TextView) main.findViewById(R.id.view_dribut_min_tv)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.C4), ((TextView) main.findViewById(R.id.view_dribut_home_tv)).getCurrentTextColor());
        assertFalse(main.findViewById(R.id.view_dribut_home_icon).isSelected());
        // After the switch only the driver's page is visible; the order list is hidden rather than
        // left beneath it.
        assertFalse(main.findViewById(R.id.dri_list_view).isShown());

        click(main, R.id.view_dribut_home);
        await(() -> main.findViewById(R.id.dri_list_view).isShown());
        assertFalse(main.findViewById(R.id.dri_min_name).isShown());

        // Starting the home activity from the main screen must leave a live activity, not one that
        // finishes at once.
        DriverHomeActivity.start(main);
        assertFalse(awaitNext(main).isFinishing());
    }

    /** 修改手机 proves the driver's phone by a code, then binds the new one by the code sent to it. */
    @Test
    public void hisPhoneIsChangedAfterProvingTheOldOne() throws Exception {
        Activity main = driverMain();
        // The token is kept so the server can still be asked after the flow has ended on the login
        // screen.
        String token = UserTool.getToken();
        click(main, R.id.view_dribut_min);
        await(() -> "13700000005".equals(text(main, R.id.dri_min_phone)));
        click(main, R.id.dri_min_xgsj);
        Activity rep1 = awaitNext(main);
        await(() -> text(rep1, R.id.re1_phone).equals("已绑定的手机号: 13700000005"));
        click(rep1, R.id.re1_fscode);
        awaitToast("发送成功");
        // The code is the one sms gives for the old number, so this first step proves that number.
        type(rep1, R.id.re1_code, sms("13700000005"));
        click(rep1, R.id.rep1_ok);
        Activity rep2 = awaitNext(rep1);
        type(rep2, R.id.re2_phone, "13500000005");
        // Toasts are reset so the second "发送成功" awaited is the one for the new number, not the
        // first step's toast still on record.
        ShadowToast.reset();
        click(rep2, R.id.re2_fscode);
        awaitToast("发送成功");
        type(rep2, R.id.re2_code, sms("13500000005"));
        click(rep2, R.id.re2_ok);
        // Binding the new number sends the driver back to the login screen.
        assertTrue(awaitNext(rep2) instanceof LoginActivity);
        assertEquals("13500000005", get("https://pc.mall.example/api/user/info/driverInfo", token)
                .getJSONObject("content").getString("mobile"));
    }

    @Test
    public void hisPageOpensThePasswordScreenAndLogsOutOnlyWhenConfirmed() throws Exception {
        Activity main = driverMain();
        click(main, R.id.view_dribut_min);
        await(() -> "王师傅".equals(text(main, R.id.dri_min_name)));
        click(main, R.id.dri_min_xgmm);
        // getNextStartedActivity also takes this intent off the queue, so the peek after
        // cancelling sees only what logging out might start.
        assertEquals(ForgetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.dri_min_out);
        await(() -> popup() != null);
        assertEquals("是否退出登录", text(popup(), R.id.xxpop_msg));
        // Cancelling must keep the driver logged in and start nothing.
        click(popup().findViewById(R.id.xxpop_cancel));
        assertTrue(UserTool.isDri());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        click(main, R.id.dri_min_out);
        await(() -> popup() != null);
        // Confirming starts the login screen and clears the stored login.
        click(popup().findViewById(R.id.xxpop_ok));
        assertTrue(awaitNext(main) instanceof LoginActivity);
        assertFalse(UserTool.isLogin());
    }
}
