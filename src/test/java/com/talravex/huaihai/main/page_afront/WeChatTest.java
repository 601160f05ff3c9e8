package com.talravex.huaihai.main.page_afront;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.awaitCmToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat sign-in from the point where WeChat hands the app its code (no WeChat app here). */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static Activity answer(String code) throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // a late reply to an earlier test's screens may have started one: only this answer's counts
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.Shadows.shadowOf(entry).clearNextStartedActivities();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_login";
        entry.onResp(resp);
        return awaitNextPastLogin(entry);
    }

    @Test
    public void boundWeChatUserLogsIn() throws Exception {
        assertTrue(answer("wx-code-renhe") instanceof MainActivity);
        assertEquals("renhe", get("https://pc.mall.example/api/user/info/userInfo", UserTool.getToken())
                .getJSONObject("content").getJSONObject("user_info").getString("username"));
    }

    /** The account's own WeChat bind screen (page_min) takes the login tap and asks for what is missing. */
    @Test
    public void accountsBindScreenAsksForTheAccountAndPassword() throws Exception {
        Activity bind = Robolectric.buildActivity(com.talravex.huaihai.main.page_min.bind_wx.LoginBindActivity.class).setup().get();
        click(bind, R.id.tv_btn_login);
        awaitCmToast("请输入账号");
        type(bind, R.id.et_account, "jiankang");
        click(bind, R.id.tv_btn_login);
        awaitCmToast("请输入密码");
    }

    @Test
    public void newWeChatUserBindsAnAccountThenLogsInByWeChat() throws Exception {
        LoginBindActivity bind = (LoginBindActivity) answer("wx-code-new");
        // The button reaches toLogin through ButterKnife, whose generated binder for this screen
        // is missing from the tree, so the test calls the handler itself.
        type(bind, R.id.et_account, "jiankang");
        type(bind, R.id.et_psd, "wrong");
        bind.toLogin();
        awaitToast("用户名或密码错误");
        type(bind, R.id.et_psd, "jk123456");
        bind.toLogin();
        assertTrue(awaitNextPastLogin(bind) instanceof MainActivity);
        assertEquals(200, post("https://pc.mall.example/api/user/login/wxLogin", null, "code", "wx-code-new").getIntValue("code"));
    }
}
