/*
 * Creates a sub-account under the owner account with two stores, then logs in as it and switches
 * store from the mine tab. The owner's token sends an SMS code and creates the sub-account through
 * the API, using the code the test reads back. The new account's token then drives the app, and
 * the server's user info confirms the switch.
 */
package com.talravex.huaihai.main.page_min.sub_accounts;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sub-account given two stores switches between them from the mine tab, and stays a sub-account. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSubActivityTest {
    private static final String HOST = "https://pc.mall.example";

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /**
     * Returns the user_info object nested in the user info reply.
     */
    private static JSONObject userInfo(String token) throws Exception {
        return get(HOST + "/api/user/info/userInfo", token).getJSONObject("content").getJSONObject("user_info");
    }

    @Test
    public void subAccountSwitchesToItsOtherStore() throws Exception {
        String owner = login("renhe", "renhe123").getString("content");
        post(HOST + "/api/user/common/sendSms", owner, "mobile", "13600000008");
        // userList is posted twice, once per store id, so the sub-account is given both store 1
        // and store 2.
        assertEquals(200, post(HOST + "/api/user/userSub/create", owner, "mobile", "13600000008", "name", "刘店员",
                "code", sms("13600000008"), "password", "sub123456", "status", "1", "userList", "1", "userList", "2").getIntValue("code"));

        UserTool.setToken(login("13600000008", "sub123456").getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        // The store switch entry is expected on a sub-account's mine tab, so the test waits for it
        // before tapping.
        await(() -> hasText(main, "切换门店"));
        click(main, "切换门店");
        Activity sw = awaitNext(main);
        assertTrue(sw instanceof SwitchSubActivity);
        await(() -> hasText(sw, "仁和诊所") && hasText(sw, "仁和大药房"));
        // Switching to an account outside the assigned stores is refused with 400, checked through
        // the API before the app switches.
        assertEquals(400, post(HOST + "/api/user/common/changeUser", UserTool.getToken(), "username", "kangle").getIntValue("code"));
        click(sw, "仁和诊所");
        awaitToast("切换成功");
        assertTrue(awaitNext(sw) instanceof MainActivity);
        // Uses the token held in UserTool after the switch, so it reads the user as the app now
        // sees it, which must still be flagged as a sub-account.
        JSONObject user = userInfo(UserTool.getToken());
        assertEquals("仁和诊所", user.getString("business_name"));
        assertTrue(user.getBooleanValue("userSub"));
    }
}
