/*
 * Covers registration: the test opens the register screen from the login screen, fills the form,
 * picks a region in the address popup, and submits. It then logs in directly as the new user to
 * check what the server stored. fill types every field except the region. pick waits for each
 * region list to load from the server before it taps an entry. The second test walks through the
 * form's refusals in the order the screen checks them.
 */
package com.talravex.huaihai.main.page_afront;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.register.Register1Activity;
import com.talravex.huaihai.main.page_afront.register.Register3Activity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration from the login screen, then the new user logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private Activity registerScreen() throws Exception {
        Activity login = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        // a late 401 to an earlier test may have queued a second login screen
        org.robolectric.Shadows.shadowOf(login).clearNextStartedActivities();
        click(login, R.id.login_register);
        Activity reg = awaitNext(login);
        assertTrue(reg instanceof Register1Activity);
        return reg;
    }

    /**
     * The region picker is a popup window, so its lists are reached through the application's
     * latest popup rather than through the activity.
     */
    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the region in the address dialog, as its lists load from the server. */
    private static void pick(int list, String name) throws Exception {
        // Each level of the region picker loads from the server after the previous choice, so both
        // the popup and its list are awaited.
        await(() -> popup() != null);
        View content = popup().getContentView();
        ListView lv = content.findViewById(list);
        await(() -> lv.getAdapter().getCount() > 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Items are matched by the name IAddess reports. performItemClick has no row view, so
            // the position alone selects the item.
            if (name.equals(((com.talravex.huaihai.dialog.addess.IAddess) lv.getAdapter().getItem(i)).getName())) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Fails with the region name when it is missing from the loaded list.
        throw new AssertionError("no region " + name);
    }

    /**
     * Takes the phone and code as arguments so one test can type a correct code and the other a
     * wrong one.
     */
    private static void fill(Activity reg, String phone, String code) {
        type(reg, R.id.reg1_phone, phone);
        type(reg, R.id.reg1_code, code);
        type(reg, R.id.reg1_account, "xinkang");
        type(reg, R.id.reg1_psd, "xk123456");
        type(reg, R.id.reg1_name, "周新");
        type(reg, R.id.reg1_shop, "新康药房");
        type(reg, R.id.reg1_address, "淮海路 8 号");
    }

    @Test
    public void newUserRegistersSeesTheQualificationsAndLogsIn() throws Exception {
        Activity reg = registerScreen();
        // The phone must be typed before sending, because the send button reads it; fill then
        // retypes it with the code.
        type(reg, R.id.reg1_phone, "13600000077");
        click(reg, R.id.reg1_send);
        awaitToast("发送成功");
        fill(reg, "13600000077", sms("13600000077"));
        click(reg, R.id.reg1_area);
        pick(R.id.lv_province, "江苏省");
        pick(R.id.lv_ctiy, "徐州市");
        pick(R.id.lv_area, "鼓楼区");
        // The three picked names are joined with single spaces in the area field.
        assertEquals("江苏省 徐州市 鼓楼区", text(reg, R.id.reg1_area));
        click(reg, R.id.reg1_ok);
        Activity done = awaitNext(reg);
        assertTrue(done instanceof Register3Activity);
        assertEquals("新康药房", text(done, R.id.tv_name));
        await(() -> hasText(done, "1、医疗机构执业许可证"));
        // Registering also logs the new user in as an ordinary shop user.
        assertTrue(UserTool.isPt());

        JSONObject login = login("xinkang", "xk123456");
        assertEquals(200, login.getIntValue("code"));
        JSONObject info = get("https://pc.mall.example/api/user/info/userInfo", login.getString("content")).getJSONObject("content");
        assertEquals("新康药房", info.getJSONObject("user_info").getString("business_name"));
        assertEquals("13600000077", info.getJSONObject("user_info").getString("mobile"));
    }

    @Test
    public void wrongCodeAndEmptyFieldsAreRefused() throws Exception {
        Activity reg = registerScreen();
        // With the form empty, the phone check comes first.
        click(reg, R.id.reg1_ok);
        awaitToast("请填写正确的手机号码");
        type(reg, R.id.reg1_phone, "13600000088");
        click(reg, R.id.reg1_send);
        awaitToast("发送成功");
        String code = sms("13600000088");
        fill(reg, "13600000088", (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(reg, R.id.reg1_ok);
        // The region is checked before the code, so the wrong code is reported only once a region
        // is picked.
        awaitToast("请选择所在地区");
        click(reg, R.id.reg1_area);
        pick(R.id.lv_province, "山东省");
        pick(R.id.lv_ctiy, "济南市");
        pick(R.id.lv_area, "历下区");
        click(reg, R.id.reg1_ok);
        awaitToast("验证码错误");
        // A refused code leaves the form open and stores no login.
        assertFalse(reg.isFinishing());
        assertFalse(UserTool.isLogin());
    }
}
