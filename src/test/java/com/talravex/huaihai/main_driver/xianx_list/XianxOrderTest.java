/*
 * Robolectric tests of the customer's offline order list, logged in with a customer account rather
 * than the driver's. The screen holds a ViewPager with one page per tab, and page() reads the view
 * of the current item, so shown() always reads the list of the tab selected at that moment. One
 * test checks the merge button's toast when nothing is checked. The other checks that the customer
 * sees only his own orders, pays one through its payment address, and finds it under the paid tab
 * after the screen resumes.
 */
package com.talravex.huaihai.main_driver.xianx_list;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.main.page_home.home.MyPagerAdapter;
import com.talravex.huaihai.main_driver.xianx_list.view.XianxOrderListView;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main_driver.Driving.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer's offline orders, from the mine tab's "线下订单": his own orders by tab, and paying one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class XianxOrderTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.xianx_pager);
        // Reads the page of the tab now selected, so a tab click changes which list the next call
        // reads.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<DriverOrderBean> shown(Activity screen) {
        return ((XianxOrderListView) page(screen).findViewById(R.id.dri_list_view)).getAdapter().getData();
    }

    @Test
    public void mergingWithNothingCheckedSaysSoAtTheFirstTap() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity screen = Robolectric.buildActivity(XianxOrderActivity.class).setup().get();
        // Four of his own orders under the first tab.
        await(() -> shown(screen).size() == 4);
        click(page(screen).findViewById(R.id.order_hb_ok));
        awaitToast("请选择订单");
    }

    @Test
    public void customerSeesHisOwnOrdersByTabAndPaysOne() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        ActivityController<XianxOrderActivity> controller = Robolectric.buildActivity(XianxOrderActivity.class).setup();
        Activity screen = controller.get();
        await(() -> shown(screen).size() == 4);
        // No 康乐药店 order is listed, and the server answers 404 for that unit's order 3, so he can't
        // read it directly either.
        assertFalse(shown(screen).stream().anyMatch(o -> o.business_name.equals("康乐药店")));
        assertEquals(404, (int) get("https://pc.mall.example/api/offlineOrder/orderInfo?id=3", UserTool.getToken()).getInteger("code"));

        click(screen, "未付款");
        // 未付款 is the pager's item 2.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.xianx_pager)).getCurrentItem());
        // Every row must be unpaid and have user_id 1, his own.
        await(() -> !shown(screen).isEmpty() && shown(screen).stream().allMatch(o -> o.pay_status == 0 && o.user_id == 1));
        View row = awaitRow(page(screen), "XX20241202002");
        click(row.findViewById(R.id.tv_btn_1));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // The customer gets two ways to pay, with 支付宝支付 as item 1 here rather than item 2 as in
        // the driver's list.
        assertEquals(2, shadowOf(choose).getItems().length);
        assertEquals("支付宝支付", shadowOf(choose).getItems()[1]);
        shadowOf(choose).clickOnItem(1);
        // Pausing before the pay screen and resuming after it mirrors the list being covered and
        // shown again.
        controller.pause();
        Activity pay = awaitNext(screen);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        pay(shadowOf(pay).getNextStartedActivity().getData().toString());
        assertEquals(1, (int) order(UserTool.getToken(), 2).getInteger("pay_status"));
        assertEquals("支付宝支付", order(UserTool.getToken(), 2).getString("pay_number"));

        // The pay screen has finished by the time the payment is done.
        assertTrue(pay.isFinishing());
        controller.resume();
        click(screen, "已付款");
        await(() -> !shown(screen).isEmpty() && shown(screen).stream().allMatch(o -> o.pay_status == 1));
        // After resuming, the paid tab must now hold the order just paid.
        assertTrue(shown(screen).stream().anyMatch(o -> o.order_number.equals("XX20241202002")));
    }
}
