/*
 * Exercises withdrawal on CashActivity, opened as the balance page opens it, with the current
 * balance as the balance extra. The form's checks are tried in turn (name missing, zero amount,
 * amount over the balance) before a valid amount is submitted. The server's balance is read before
 * and after, to confirm that only the valid request moved money. A second screen then opens the
 * withdrawal history.
 */
package com.talravex.huaihai.module.means.other;

import android.app.Activity;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.CommonListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdrawing from the balance, as the balance page opens the screen with the balance it shows. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static final String HOST = "https://pc.mall.example";

    /**
     * Reads the account's current balance from the server's assets summary.
     */
    private static double balance() throws Exception {
        return get(HOST + "/api/user/assets/allAmount", UserTool.getToken()).getJSONObject("content").getDoubleValue("balance");
    }

    @Test
    public void withdrawalIsTakenFromTheBalanceAndNotBeyondIt() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        double before = balance();
        Activity cash = Robolectric.buildActivity(CashActivity.class,
                new Intent().putExtra("balance", before)).setup().get();
        // Submitting an empty form stops at the first missing field.
        click(cash, R.id.tv_btn_submit);
        awaitToast("请输入持卡人姓名");
        type(cash, R.id.et_name, "张敏");
        type(cash, R.id.et_number, "6222020200000000001");
        type(cash, R.id.et_bank, "工商银行徐州分行");
        type(cash, R.id.et_price, "0");
        click(cash, R.id.tv_btn_submit);
        awaitToast("请输入正确提现金额");
        // One more than the balance is refused: the screen stays open and the server balance is
        // unchanged.
        type(cash, R.id.et_price, String.valueOf(before + 1));
        click(cash, R.id.tv_btn_submit);
        awaitToast("提现金额不能大于可用余额");
        assertFalse(cash.isFinishing());
        assertEquals(before, balance(), 0.001);

        // 20.5 is accepted, the screen closes and exactly 20.5 leaves the server balance.
        type(cash, R.id.et_price, "20.5");
        click(cash, R.id.tv_btn_submit);
        awaitToast("申请成功");
        assertTrue(cash.isFinishing());
        assertEquals(before - 20.5, balance(), 0.001);

        // A fresh screen is opened with the new balance. Its title-bar action opens the history,
        // where the withdrawal row shows the holder name and card number typed above.
        Activity again = Robolectric.buildActivity(CashActivity.class,
                new Intent().putExtra("balance", balance())).setup().get();
        click(again, R.id.tv_title_right);
        Activity history = awaitNext(again);
        assertTrue(history instanceof CommonListActivity);
        await(() -> hasText(history, "余额提现-到张敏(6222020200000000001)"));
    }
}
