/*
 * Robolectric tests of the driver's order list and order detail, run with native graphics so the
 * QR bitmap has real pixels for scan to decode. Each test starts at driverMain and reads the list
 * through its adapter data, so awaitOrders can compare order numbers and their order. The detail
 * test follows one order from the list into its detail and opens its goods. It then collects
 * payment by code, with scan and pay playing the customer, and reads the server's order back. The
 * other tests cover filtering by tab, name, number and date, and which checked rows a merged
 * payment takes.
 */
package com.talravex.huaihai.main_driver.drv_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.main_driver.drv_order.view.DriverOrderListView;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.pay.PayHebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main_driver.Driving.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's delivery orders: tabs and search, an order's detail and goods, collecting payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverOrderTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Reads the adapter's data, so the list is checked as loaded, including rows that are not laid
     * out on screen.
     */
    private static List<DriverOrderBean> shown(Activity main) {
        return ((DriverOrderListView) main.findViewById(R.id.dri_list_view)).getAdapter().getData();
    }

    /** Waits until the list shows the orders, newest first, and only them. */
    private static void awaitOrders(Activity main, String... numbers) throws InterruptedException {
        // Needs equal length and the same number at each position, so an extra, missing or
        // reordered order keeps the wait going; with no numbers it waits for an empty list.
        await(() -> {
            List<DriverOrderBean> rows = shown(main);
            if (rows.size() != numbers.length) return false;
            for (int i = 0; i < numbers.length; i++) if (!rows.get(i).order_number.equals(numbers[i])) return false;
            return true;
        });
    }

    @Test
    public void detailShowsTheOrderAndGoodsAndTheDriverCollectsByCode() throws Exception {
        Activity main = driverMain();
        // The click goes to the row's tv_order_lyout, the part that opens the detail.
        click(awaitRow(main.getWindow().getDecorView(), "XX20241203003").findViewById(R.id.tv_order_lyout));
        Activity detail = awaitNext(main);
        await(() -> "XX20241203003".equals(text(detail, R.id.tv_order)));
        assertEquals("未付款", text(detail, R.id.tv_status));
        assertEquals("¥99.50", text(detail, R.id.tv_pay_price));
        // The unpaid-amount label shows while the order is unpaid, and the goods start collapsed,
        // so 电子体温计 is not yet shown.
        assertTrue(hasText(detail, "未付款金额"));
        assertFalse(hasText(detail, "电子体温计"));
        // Expanding relabels the button 收起 and reveals the goods with their quantity and spec.
        click(detail, R.id.dri_del_check);
        assertEquals("收起", text(detail, R.id.dri_del_check));
        await(() -> hasText(detail, "电子体温计"));
        assertTrue(hasText(detail, "x5"));
        assertTrue(hasText(detail, "规格：MT101"));
        click(detail, R.id.v_btn_item);
        // The goods id travels as the int extra goodsId; 4 is the id of this order's goods.
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(4, goods.getIntExtra("goodsId", 0));

        click(detail, R.id.tv_btn_pay);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the choice dialog is the code payment.
        assertEquals("收款码", shadowOf(choose).getItems()[0]);
        shadowOf(choose).clickOnItem(0);
        Activity pay = awaitNext(detail);
        assertTrue(pay instanceof PayHebActivity);
        // the pay screen's loading popup may show over the code's
        View code = (View) awaitShownInWindows(R.id.pop_dri_ddbh).getParent();
        assertEquals("订单编号: XX20241203003", text(code, R.id.pop_dri_ddbh));
        assertEquals("单位名称: 康乐药店", text(code, R.id.pop_dri_dwm));
        // Showing the code changes nothing; the order stays unpaid until the customer pays.
        assertEquals("未付款", text(detail, R.id.tv_status));

        // scan plays the customer's phone reading the code, and pay posts to the address it holds.
        pay(scan((ImageView) code.findViewById(R.id.pop_dri_ewm)));
        JSONObject order = order(UserTool.getToken(), 3);
        // Paying sets pay_status to 1, records the order's 99.50 as paid, and records 收款码 as the
        // method.
        assertEquals(1, (int) order.getInteger("pay_status"));
        assertEquals("99.50", order.getString("pay_amount"));
        assertEquals("收款码", order.getString("pay_number"));
        // A second payment of the same order is refused with a message naming it as already paid.
        JSONObject again = post("https://pc.mall.example/api/offlineOrder/pcPay", UserTool.getToken(), "orderNumber", "XX20241203003");
        assertEquals("订单XX20241203003已付款", again.getString("message"));
        click(code.findViewById(R.id.pop_dri_cha));
        // Closing the code popup finishes the pay screen.
        assertTrue(pay.isFinishing());

        // A new detail activity built from the first one's intent loads the order afresh, so it
        // must show the order paid with no pay button.
        Activity paid = Robolectric.buildActivity(DriverOrderDetailActivity.class, detail.getIntent()).setup().get();
        await(() -> "已付款".equals(text(paid, R.id.tv_status)));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_btn_pay).getVisibility());
    }

    /** Picks the day in the date dialog the view opens. */
    private static void pickDate(Activity main, int id, int year, int month, int day) {
        // click opens the DatePickerDialog, and the latest dialog is taken to be that one.
        click(main, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 is December: 2024, 11, 3 shows as
        // 2024-12-03.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work the click posted to the main looper runs before the caller reads the label.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndSearchFilterTheOrders() throws Exception {
        Activity main = driverMain();
        // Five orders in all before any filter.
        await(() -> shown(main).size() == 5);
        click(main, "已付款");
        // Each tab must show only its own status, 1 for paid and 0 for unpaid; the emptiness check
        // stops an empty list from passing allMatch, which is true on no elements.
        await(() -> !shown(main).isEmpty() && shown(main).stream().allMatch(o -> o.pay_status == 1));
        assertTrue(shown(main).stream().anyMatch(o -> o.order_number.equals("XX20241204004")));
        click(main, "未付款");
        await(() -> !shown(main).isEmpty() && shown(main).stream().allMatch(o -> o.pay_status == 0));
        assertTrue(shown(main).stream().anyMatch(o -> o.order_number.equals("XX20241201001")));

        // The test returns to all orders first, so the searches are not also limited to one tab's
        // status.
        click(main, "全部订单");
        type(main, R.id.dric_edt_dwm, "康乐");
        click(main, R.id.dric_search_ok);
        awaitOrders(main, "XX20241203003");
        // Each field is cleared before the next search, so the filters don't pile up.
        type(main, R.id.dric_edt_dwm, "");
        // The number is matched in part: 1205 finds only XX20241205005.
        type(main, R.id.dric_edt_ddh, "1205");
        click(main, R.id.dric_search_ok);
        awaitOrders(main, "XX20241205005");
        type(main, R.id.dric_edt_ddh, "");
        // December 3 to 4 takes XX20241204004 and XX20241203003, listed newest first.
        pickDate(main, R.id.tiywy_stime, 2024, 11, 3);
        pickDate(main, R.id.tiywy_etime, 2024, 11, 4);
        assertEquals("2024-12-03", text(main, R.id.tiywy_stime));
        click(main, R.id.dric_search_ok);
        awaitOrders(main, "XX20241204004", "XX20241203003");
        // A number that matches nothing, with the dates still set, leaves the list empty;
        // awaitOrders with no numbers waits for exactly that.
        type(main, R.id.dric_edt_ddh, "XX2099");
        click(main, R.id.dric_search_ok);
        awaitOrders(main);
    }

    /** A first tap with nothing checked says so; the payment names the unit of the orders checked, not the first row's. */
    @Test
    public void mergedPaymentNamesTheCheckedOrdersUnit() throws Exception {
        Activity main = driverMain();
        // The row is searched for in the list view only.
        View kangle = awaitRow(main.findViewById(R.id.dri_list_view), "XX20241203003");
        // With nothing checked, the merge button only shows a toast.
        click(main, R.id.order_hb_ok);
        awaitToast("请选择订单");
        click(kangle.findViewById(R.id.dri_order_check));
        click(main, R.id.order_hb_ok);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitNext(main);
        View code = (View) awaitShownInWindows(R.id.pop_dri_ddbh).getParent();
        // The unit named is the checked order's, 康乐药店, not the unit of the list's first row.
        assertEquals("单位名称: 康乐药店", text(code, R.id.pop_dri_dwm));
        click(code.findViewById(R.id.pop_dri_cha));
    }

    @Test
    public void mergedPaymentTakesUnpaidOrdersOfOneCustomer() throws Exception {
        Activity main = driverMain();
        View list = main.findViewById(R.id.dri_list_view);
        View first = awaitRow(list, "XX20241201001");
        click(first.findViewById(R.id.dri_order_check));
        // Checking one row makes the count 1.
        assertEquals("1", text(main, R.id.order_hb_num));
        click(row(list, "XX20241203003").findViewById(R.id.dri_order_check));
        click(row(list, "XX20241204004").findViewById(R.id.dri_order_check));
        // Neither later check is taken and the count stays 1: 003 is another unit's order and 004
        // is already paid.
        assertEquals("1", text(main, R.id.order_hb_num));
        click(row(list, "XX20241201001").findViewById(R.id.dri_order_check));
        // Unchecking the only checked row brings the count to 0, and merging then only shows a
        // toast.
        assertEquals("0", text(main, R.id.order_hb_num));
        click(main, R.id.order_hb_ok);
        awaitToast("请选择订单");

        click(row(list, "XX20241201001").findViewById(R.id.dri_order_check));
        click(row(list, "XX20241205005").findViewById(R.id.dri_order_check));
        // 001 and 005 are both unpaid, so both count and the merge takes them together.
        assertEquals("2", text(main, R.id.order_hb_num));
        click(main, R.id.order_hb_ok);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the choice dialog is 支付宝支付.
        assertEquals("支付宝支付", shadowOf(choose).getItems()[2]);
        shadowOf(choose).clickOnItem(2);
        Activity pay = awaitNext(main);
        // The pay screen hands off by starting an activity with the payment address as its data;
        // that address is what the customer pays.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        String url = shadowOf(pay).getNextStartedActivity().getData().toString();
        // Before the post the order is still unpaid, so opening the address alone pays nothing.
        assertEquals(0, order(UserTool.getToken(), 1).getIntValue("pay_status"));
        pay(url);
        // Both merged orders are marked paid, with the same method recorded.
        for (int id : new int[]{1, 5}) {
            assertEquals(1, (int) order(UserTool.getToken(), id).getInteger("pay_status"));
            assertEquals("支付宝支付", order(UserTool.getToken(), id).getString("pay_number"));
        }
    }
}
