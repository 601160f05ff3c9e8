/*
 * Checks delivery addresses from three sides. The first test walks from the start screen through
 * the mine tab and settings to the address list, then opens the address screen on its own to see
 * the first address and phone. The second fills a cart through the cart helpers and opens order
 * confirmation. Submitting without an address and confirming the popup without a choice must both
 * be refused; it then picks the second address and checks the created order's consignee and
 * address on the server. The third registers a new account, picking province, city and district
 * from lists loaded from the server, and reads back its single address.
 */
package com.talravex.huaihai.main.page_min.address;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.dialog.addess.IAddess;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_min.set.SetActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.place.OrderSureActivity;
import com.talravex.huaihai.ui.activits.AddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: listed from the settings, chosen for an order, given when registering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AddressTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /**
     * The application's latest popup window, used for both the address chooser and the region
     * dialog; it is read again at each step because each step can open a new one.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JSONArray addresses(String token) throws Exception {
        // API is the base URL imported from the cart test helpers; the address array is the
        // reply's content field.
        return get(API + "user/info/deliveryAddress", token).getJSONArray("content");
    }

    @Test
    public void theSettingsListTheUsersAddresses() throws Exception {
        UserTool.setToken(login("renhe_clinic", "clinic123").getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        await(() -> hasText(main, "仁和诊所"));
        click(main, "设置");
        Activity set = awaitNext(main);
        assertTrue(set instanceof SetActivity);
        click(set, R.id.set_shdz_lyout);
        Activity list = awaitNext(set);
        assertTrue(list instanceof AddressShowActivity);
        assertTrue(hasText(list, "江苏省 徐州市 鼓楼区·中山北路 20 号"));
        assertTrue(hasText(list, "江苏省 徐州市 云龙区·和平路 66 号"));

        Activity first = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The address view joins the region and the street, so the region prefix is stripped
        // before comparing with the street alone.
        await(() -> "中山北路 20 号".equals(text(first, R.id.tv_address).replace("江苏省 徐州市 鼓楼区 ", "")));
        assertEquals("13800000001", text(first, R.id.tv_phone));
    }

    /** With two addresses none is taken until one is chosen; the order goes to the chosen one. */
    @Test
    public void theOrderGoesToTheChosenAddress() throws Exception {
        String token = cartOf("renhe_clinic", "clinic123", 1, 2);
        MainActivity main = cartTab();
        click(main, R.id.tv_btn_submit);
        Activity sure = awaitNext(main);
        assertTrue(sure instanceof OrderSureActivity);
        // With two addresses on file, the screen opens with no address chosen and shows a prompt
        // in the address view.
        await(() -> "请选择收货地址".equals(text(sure, R.id.tv_address)));
        click(sure, R.id.tv_sure_submit);
        awaitCmToast("请选择收货地址");

        click(sure, R.id.address_lyout);
        await(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        click(pop.findViewById(R.id.sure_dizhi_ok));
        awaitToast("请选择地址");
        ArrayList<View> found = new ArrayList<>();
        pop.findViewsWithText(found, "王芳 13800000008", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        click(pop.findViewById(R.id.sure_dizhi_ok));
        await(() -> "王芳 13800000008".equals(text(sure, R.id.tv_name)));

        click(sure, R.id.tv_sure_submit);
        awaitNext(sure);
        // Reads the newest order with a page size of 1, then fetches its details by order number;
        // the stored address separates its parts with spaces where the list showed a dot.
        String number = get(API + "user/transaction/getGoodsOrderList?type=0&pageNumber=1&pageSize=1", token)
                .getJSONObject("content").getJSONArray("data").getJSONObject(0).getString("orderNumber");
        JSONObject order = get(API + "user/transaction/getOrderItem?orderNumber=" + number, token).getJSONObject("content");
        assertEquals("王芳", order.getString("consignee"));
        assertEquals("江苏省 徐州市 云龙区 和平路 66 号", order.getString("address"));
    }

    /** Picks the region in the registration's region dialog, as its lists load from the server. */
    private static void pick(int list, String name) throws Exception {
        // Waits until the popup's list holds at least one region, since each level's list loads
        // from the server only after the level above is picked.
        await(() -> popup() != null && ((ListView) popup().getContentView().findViewById(list)).getAdapter().getCount() > 0);
        ListView lv = popup().getContentView().findViewById(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((IAddess) lv.getAdapter().getItem(i)).getName())) {
                // performItemClick with a null view calls the list's item listener with position
                // and id both set to i.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when the loaded list holds no region of that name.
        throw new AssertionError("no region " + name);
    }

    @Test
    public void theAddressGivenWhenRegisteringIsTheFirstDeliveryAddress() throws Exception {
        Activity login = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        click(login, R.id.login_register);
        Activity reg = awaitNext(login);
        type(reg, R.id.reg1_phone, "13600000066");
        click(reg, R.id.reg1_send);
        awaitToast("发送成功");
        type(reg, R.id.reg1_code, sms("13600000066"));
        type(reg, R.id.reg1_account, "yikang");
        type(reg, R.id.reg1_psd, "yk123456");
        type(reg, R.id.reg1_name, "吴一");
        type(reg, R.id.reg1_shop, "益康药房");
        click(reg, R.id.reg1_area);
        pick(R.id.lv_province, "江苏省");
        pick(R.id.lv_ctiy, "徐州市");
        pick(R.id.lv_area, "云龙区");
        click(reg, R.id.reg1_ok);
        // Submitting with the region picked but no street is refused, so the street is checked
        // after the region.
        awaitToast("请输入详细地址");
        type(reg, R.id.reg1_address, "解放路 9 号");
        click(reg, R.id.reg1_ok);
        awaitNext(reg);

        JSONArray addresses = addresses(login("yikang", "yk123456").getString("content"));
        assertEquals(1, addresses.size());
        assertEquals("吴一", addresses.getJSONObject(0).getString("consignee"));
        assertEquals("13600000066", addresses.getJSONObject(0).getString("mobile"));
        assertEquals("江苏省 徐州市 云龙区", addresses.getJSONObject(0).getString("district"));
        assertEquals("解放路 9 号", addresses.getJSONObject(0).getString("address"));
    }
}
