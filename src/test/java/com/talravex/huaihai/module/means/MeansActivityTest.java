/*
 * Reaches the assets screen the way a user does. assets() logs in, starts the app from
 * StartActivity, switches the main screen to the mine tab, waits until the user's assets have
 * loaded and taps the points entry. Each tab is then picked by tab() and its totals and records
 * are checked against the server's data. credit() and the credit orders are read over HTTP to
 * confirm that going through the pay flow leaves the bill unpaid.
 */
package com.talravex.huaihai.module.means;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.means.other.CashActivity;
import com.talravex.huaihai.module.pay.PayActivity;
import com.talravex.huaihai.ui.activits.CommonListActivity;
import com.talravex.huaihai.ui.activits.GoldCoinChangeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assets screen, opened from the mine tab's points: each kind of account and its records (a tall screen shows them all). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeansActivityTest {

    /**
     * Base of the server's API; paths are appended to it as they stand.
     */
    private static final String API = "https://pc.mall.example/api/";

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /**
     * Returns the MeansActivity opened from the mine tab. shop is a name that shows on that tab
     * for the account logged in.
     */
    private static Activity assets(String user, String password, String shop) throws Exception {
        UserTool.setToken(login(user, password).getString("content"));
        // StartActivity moves on to MainActivity, which awaitNext yields; the cast fails if
        // another screen comes next.
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        // the assets come with the user's info, which may land after the shop's name shows
        await(() -> UserTool.getUser() != null && UserTool.getUser().assets != null && hasText(main, shop));
        click(main, "积分");
        Activity means = awaitNext(main);
        assertTrue(means instanceof MeansActivity);
        return means;
    }

    /** Taps the tab (its view selects it; it has no click listener to find). */
    private static void tab(Activity means, String name) {
        TabLayout tabs = means.findViewById(R.id.means_tab);
        // Every tab whose text matches is tapped. A name with no tab taps nothing, and the checks
        // that follow then fail on their own.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) click(tabs.getTabAt(i).view);
        }
    }

    /**
     * Reads the account's credit summary; the credit test compares its availableCredit after the
     * pay flow.
     */
    private static JSONObject credit() throws Exception {
        return get(API + "user/account/getCredit", UserTool.getToken()).getJSONObject("content");
    }

    @Test
    public void balanceRedPacketsRechargeAndGoldCoinsShowTheirRecords() throws Exception {
        Activity means = assets("renhe", "renhe123", "仁和大药房");
        // Exchanges 10 gold coins through the server before the gold-coin tab is opened, so that
        // tab shows 10.00 and a +10 exchange record.
        assertEquals(200, post(API + "/ExchangeGoldCoins/exchange", UserTool.getToken(), "goldCoins", "10").getIntValue("code"));

        tab(means, "余额");
        // The balance is 120.00 with a +120.00 recharge record. The withdraw button must hand that
        // balance to CashActivity as the balance extra.
        await(() -> hasText(means, "120.00") && hasText(means, "余额充值") && hasText(means, "+ 120.00"));
        click(means, "余额提现");
        Activity cash = awaitNext(means);
        assertTrue(cash instanceof CashActivity);
        assertEquals(120, cash.getIntent().getDoubleExtra("balance", 0), 0.001);

        tab(means, "红包");
        // A red packet of face value 5.00 has 3.00 left, and its use log shows the 2.00 spent on
        // an order.
        await(() -> hasText(means, "面额：5.00") && hasText(means, "剩余可用金额：3.00"));
        click(means, "查看使用记录");
        Activity logs = awaitNext(means);
        assertTrue(logs instanceof CommonListActivity);
        await(() -> hasText(logs, "下单使用红包") && hasText(logs, "- 2.00"));

        tab(means, "充值余额");
        // Recharge balance: 500.00 in, 150.00 deducted by an order, 350.00 left.
        await(() -> hasText(means, "350.00") && hasText(means, "+ 500.00") && hasText(means, "下单抵扣") && hasText(means, "- 150.00"));

        tab(means, "积分金币");
        await(() -> hasText(means, "10.00") && hasText(means, "积分兑换") && hasText(means, "+ 10"));
        click(means, "兑换更多");
        assertTrue(awaitNext(means) instanceof GoldCoinChangeActivity);

        // This account has no credit opened, so the credit tab and its repay button each only
        // toast.
        tab(means, "账期");
        awaitToast("未开通账期");
        click(means, R.id.tv_skip_2);
        awaitToast("暂无需还款");
    }

    @Test
    public void creditShowsWhatIsDueAndABillStaysUnpaidUntilPaid() throws Exception {
        Activity means = assets("renhe_clinic", "clinic123", "仁和诊所");
        tab(means, "账期");
        // The clinic's credit shows 5000.00 in total, 4160.00 available and a credit order of
        // 560.00.
        await(() -> hasText(means, "4160.00") && hasText(means, "总额度:5000.00元") && hasText(means, "- 560.00"));
        assertTrue(hasText(means, "订单编号：202402150900000003") && hasText(means, "账期下单"));

        click(means, R.id.tv_skip_2);
        // The repay dialog lists two rows; the first is due on its date for 560.00.
        Dialog due = ShadowDialog.getLatestDialog();
        LinearLayout rows = due.findViewById(R.id.ll_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("2024-03-01", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals("560.00元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        due.dismiss();

        click(means, R.id.tv_skip_1);
        Activity bills = awaitNext(means);
        assertTrue(bills instanceof CommonListActivity);
        assertEquals("账期汇总订单", text(bills, R.id.tv_title_center));
        await(() -> hasText(bills, "订单编号：202402150900000003") && hasText(bills, "¥280.00") && hasText(bills, "¥560.00"));
        // Paying a bill first asks in a list dialog titled with the bill's 280.00; picking item 0
        // opens PayActivity.
        click(bills, R.id.tv_btn_pay);
        assertEquals("支付金额 ¥280.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity pay = awaitNext(bills);
        assertTrue(pay instanceof PayActivity);
        // After the pay screen finishes, the server still holds both credit orders and the same
        // 4160.00 available, so leaving the pay flow settles nothing.
        await(pay::isFinishing);
        assertEquals(2, get(API + "user/account/getCreditOrders", UserTool.getToken()).getJSONObject("content").getJSONArray("data").size());
        assertEquals("4160.00", credit().getString("availableCredit"));
    }
}
