/*
 * Covers the account tasks a logged-in user performs, working the real screens and then asking the
 * server directly whether the change took effect. logIn stores a token and waits for the shared
 * PublicHttp to load the user info, which every test needs before it opens a screen. Screens are
 * worked through StandIn's helpers, and SMS codes are read back from the server. The @After hook
 * removes popup windows so a late popup cannot act in the next test.
 */
package com.talravex.huaihai.main.page_afront;

import android.app.Activity;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.replace.Replace1Activity;
import com.talravex.huaihai.main.page_afront.replace.Replace2Activity;
import com.talravex.huaihai.main.page_min.clear_user.ClearXUserActivity;
import com.talravex.huaihai.main.page_min.set.SetActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.EdtSubUserActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.NewSubUserActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.SubAccActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.view.SubStateListView;
import com.talravex.huaihai.main.page_min.switch_user.SwitchActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.WXBindActivity;
import com.talravex.huaihai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's own jobs for a logged-in user: phone, switching, sub-accounts, log out, cancel. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs after every test, including failed ones, because open popup windows survive into the
     * next test.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /** Logs in as the app does: the token, then the user info fetched with it. */
    private static String logIn(String name, String password) throws Exception {
        String token = login(name, password).getString("content");
        UserTool.setToken(token);
        // The singleton outlives a test in this JVM: drop a listener left by an earlier test's screen.
        PublicHttp.getInstance().setOnViewChangeListener(null);
        // getUpUser answers asynchronously, so the wait below polls until user_info is filled;
        // screens built before that would see no user.
        PublicHttp.getInstance().getUpUser();
        await(() -> UserTool.getUser().user_info != null);
        return token;
    }

    /**
     * Reads the user record straight from the server with the given token, bypassing the app's
     * cache.
     */
    private static JSONObject info(String token) throws Exception {
        return get("https://pc.mall.example/api/user/info/userInfo", token);
    }

    @Test
    public void boundPhoneIsReplacedAfterProvingTheOldOne() throws Exception {
        String token = logIn("jiankang", "jk123456");
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.set_phone_lyout);
        Activity rep1 = awaitNext(set);
        assertTrue(rep1 instanceof Replace1Activity);
        // The bound phone shows only after the screen's own request returns, so it is polled
        // rather than read once.
        await(() -> text(rep1, R.id.re1_phone).equals("已绑定的手机号: 13800000006"));
        click(rep1, R.id.re1_fscode);
        awaitToast("发送成功");
        type(rep1, R.id.re1_code, sms("13800000006"));
        click(rep1, R.id.rep1_ok);
        Activity rep2 = awaitNext(rep1);
        assertTrue(rep2 instanceof Replace2Activity);
        type(rep2, R.id.re2_phone, "13500000006");
        // Clears the earlier send-code toast, which has the same text; without this reset,
        // awaitToast would match the old toast at once.
        org.robolectric.shadows.ShadowToast.reset();
        click(rep2, R.id.re2_fscode);
        awaitToast("发送成功");
        String code = sms("13500000006");
        // Changing only the first digit gives a code that always differs from the sent one, e.g.
        // 123456 becomes 923456 and 912345 becomes 012345.
        type(rep2, R.id.re2_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(rep2, R.id.re2_ok);
        // There is nothing to wait for when a code is refused, so the test gives the reply half a
        // second, runs what it queued, and then requires that no screen was started.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(rep2).peekNextStartedActivity());
        type(rep2, R.id.re2_code, code);
        click(rep2, R.id.re2_ok);
        assertTrue(awaitNext(rep2) instanceof LoginActivity);
        // Confirms on the server that the new number was stored, not just that the app moved on.
        assertEquals("13500000006", info(token).getJSONObject("content").getJSONObject("user_info").getString("mobile"));
    }

    @Test
    public void switchesToTheOtherShopOnTheSamePhone() throws Exception {
        logIn("renhe", "renhe123");
        Activity sw = Robolectric.buildActivity(SwitchActivity.class).setup().get();
        // Both shops on the phone must be listed before one is tapped, since the list fills in
        // from a server reply.
        await(() -> hasText(sw, "仁和诊所") && hasText(sw, "仁和大药房"));
        click(sw, "仁和诊所");
        awaitToast("切换成功");
        assertTrue(awaitNext(sw) instanceof MainActivity);
        // After switching, the stored token must act as the other shop's account.
        assertEquals("renhe_clinic", info(UserTool.getToken()).getJSONObject("content").getJSONObject("user_info").getString("username"));
    }

    /** A tall screen, so the list of shops below the form has room for its rows. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void newSubAccountIsListedAndLogsInForItsShop() throws Exception {
        logIn("renhe", "renhe123");
        Activity add = Robolectric.buildActivity(NewSubUserActivity.class).setup().get();
        assertTrue(hasText(add, "开启") && hasText(add, "关闭"));
        type(add, R.id.newsub_name, "小王");
        type(add, R.id.newsub_phone, "13600000099");
        click(add, R.id.newsub_code_fs);
        awaitToast("发送成功");
        type(add, R.id.newsub_code, sms("13600000099"));
        type(add, R.id.newsub_pass, "sub12");
        click(add, R.id.newsub_ok);
        // A short password is rejected before the shop check runs, so each rule is seen on its own
        // toast.
        awaitToast("密码至少需要六位");
        type(add, R.id.newsub_pass, "sub123456");
        click(add, R.id.newsub_ok);
        awaitToast("请选择适用门店");
        await(() -> hasText(add, "仁和诊所"));
        click(add, "仁和诊所");
        click(add, R.id.newsub_ok);
        // Success appears in a popup window rather than a toast, so popupShows searches the latest
        // popup's views.
        await(() -> popupShows("新建子账号成功"));

        Activity list = Robolectric.buildActivity(SubAccActivity.class).setup().get();
        await(() -> hasText(list, "会员名：13600000099"));
        // Logging in directly as the new sub-account proves it exists and is tied to the chosen
        // shop.
        JSONObject sub = login("13600000099", "sub123456");
        assertEquals(200, sub.getIntValue("code"));
        JSONObject user = info(sub.getString("content")).getJSONObject("content").getJSONObject("user_info");
        assertEquals("仁和诊所", user.getString("business_name"));
        assertTrue(user.getBooleanValue("userSub"));

        // Edit: a new password and the account stopped, so it can no longer log in.
        click(((android.view.ViewGroup) list.findViewById(R.id.sub_list_view)).findViewById(R.id.re_aclist_bji));
        // The edit button inside the list row opened the edit screen; its intent carries the
        // sub-account being edited.
        Activity edit = awaitNext(list);
        assertTrue(edit instanceof EdtSubUserActivity);
        await(() -> text(edit, R.id.edtsub_phone).equals("13600000099") && hasText(edit, "仁和诊所"));
        SubStateListView shops = edit.findViewById(R.id.edtsub_list_view);
        // Tapping a shop toggles its selection, so the shop is tapped only when no shop is
        // selected yet; tapping it while selected would clear it.
        if (shops.getStateList().isEmpty()) click(edit, "仁和诊所");
        assertTrue(hasText(edit, "开启") && hasText(edit, "关闭"));
        type(edit, R.id.edtsub_pass, "sub654321");
        click(edit, R.id.edtsub_guan);
        click(edit, R.id.edtsub_ok);
        await(() -> popupShows("编辑子账号成功"));
        // The server still matches the new password but refuses the login with its stopped-account
        // message.
        assertEquals("子账号已停用", login("13600000099", "sub654321").getString("message"));
    }

    /**
     * Looks in the application's most recent popup window; false when none has been shown.
     */
    private static boolean popupShows(String text) {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && findIn(popup.getContentView(), text);
    }

    /**
     * Walks the view tree depth-first for a TextView whose text equals the given string; unlike
     * StandIn's search, it ignores visibility.
     */
    private static boolean findIn(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findIn(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void weChatIsBoundFromSettings() throws Exception {
        String token = logIn("kangle", "kangle123");
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.set_wx_lyout);
        Activity bind = awaitNext(set);
        assertTrue(bind instanceof WXBindActivity);
        assertEquals(android.view.View.VISIBLE, bind.findViewById(R.id.ll_status_unbind).getVisibility());
        assertTrue(hasText(bind, "绑定微信") && !hasText(bind, "解绑"));
        click(bind, R.id.tv_btn_bind);
        // WeChat (not here) hands the app's entry its code for the bind request
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-new";
        resp.state = "wechat_bind";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The bound layout becomes visible only after the server has answered the bind request.
        await(() -> bind.findViewById(R.id.ll_status_bind).getVisibility() == android.view.View.VISIBLE);
        assertTrue(hasText(bind, "解绑") && !hasText(bind, "绑定微信"));
        assertEquals("o-new", info(token).getJSONObject("content").getJSONObject("contact_info").getString("bind_wechat"));
    }

    @Test
    public void versionCheckAndLogOutFromSettings() throws Exception {
        logIn("renhe", "renhe123");
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.set_bbh_lyout);
        // Checking the version leaves the user on the settings screen; logging out is what leaves
        // it.
        awaitToast("已经是最新版本，无需更新");
        click(set, R.id.set_out);
        assertTrue(awaitNext(set) instanceof LoginActivity);
        assertFalse(UserTool.isLogin());
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        String token = logIn("shouxin", "sx123456");
        Activity clear = Robolectric.buildActivity(ClearXUserActivity.class).setup().get();
        // Without the confirmation box checked, the tap must not cancel the account: after a short
        // wait, the token is still accepted with code 200.
        click(clear, R.id.zx_ok);
        Thread.sleep(300);
        assertEquals(200, info(token).getIntValue("code"));
        ((CheckBox) clear.findViewById(R.id.zx_checkbox)).setChecked(true);
        click(clear, R.id.zx_ok);
        awaitToast("注销成功");
        assertTrue(awaitNext(clear) instanceof LoginActivity);
        // Once cancelled, the old token gets 401 and a password login gets 400.
        assertEquals(401, info(token).getIntValue("code"));
        assertEquals(400, login("shouxin", "sx123456").getIntValue("code"));
    }
}
