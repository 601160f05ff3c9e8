/*
 * Covers starting the app and logging in through the launcher and the login screen, using every
 * login path. loginScreen reaches the login activity from the launcher and prepares it. logIn
 * fills the fields, taps the button, and returns the next screen, skipping any stray login screen
 * left by an earlier test. serverUser asks the server which account the stored token acts as, so
 * each test checks both what the app shows and what the server accepts.
 */
package com.talravex.huaihai.main.page_afront;

import android.app.Activity;
import android.widget.CheckBox;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_afront.ywy_user.YwyUserActivity;
import com.talravex.huaihai.main_driver.DriverMainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and log in, through the launcher and the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * The checkbox is ticked here so that every test starts with it already checked. Queued
     * intents are cleared so that awaitNext sees only what this login starts.
     */
    private Activity loginScreen() throws Exception {
        Activity login = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(login instanceof LoginActivity);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        shadowOf(login).clearNextStartedActivities();
        return login;
    }

    private Activity logIn(Activity login, String name, String secret) throws Exception {
        type(login, R.id.login_phone, name);
        type(login, R.id.login_pass, secret);
        click(login, R.id.login_ok);
        // A late 401 from an earlier test can start another login screen; awaitNextPastLogin
        // discards those and returns the first other screen.
        return awaitNextPastLogin(login);
    }

    /** The server's view of the stored token: the username it acts as. */
    private static String serverUser() throws Exception {
        // Reads the user record with the token the app stored, so a wrong or missing token fails
        // here.
        return get("https://pc.mall.example/api/user/info/userInfo", UserTool.getToken())
                .getJSONObject("content").getJSONObject("user_info").getString("username");
    }

    @Test
    public void passwordLoginOpensTheShop() throws Exception {
        Activity login = loginScreen();
        assertTrue(hasText(login, "显示密码") && hasText(login, "微信登录") && hasText(login, "关闭"));
        assertTrue(logIn(login, "renhe", "renhe123") instanceof MainActivity);
        assertTrue(UserTool.isPt());
        assertEquals("renhe", serverUser());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        Activity login = loginScreen();
        // With both fields empty, the account check comes first.
        click(login, R.id.login_ok);
        awaitToast("请输入账户");
        type(login, R.id.login_phone, "renhe");
        type(login, R.id.login_pass, "wrong");
        click(login, R.id.login_ok);
        awaitToast("用户名或密码错误");
        // A refused password must leave the login screen open and store no login.
        assertFalse(login.isFinishing());
        assertFalse(UserTool.isLogin());
    }

    @Test
    public void codeLoginWithTheSentCodeOnly() throws Exception {
        Activity login = loginScreen();
        // Switches the form to code login; the password field then takes the SMS code, as the
        // typing below shows.
        click(login, "手机号登录");
        type(login, R.id.login_phone, "13800000003");
        click(login, R.id.login_fscode);
        awaitToast("发送成功");
        String code = sms("13800000003");
        // Changing only the first digit gives a code that always differs from the sent one, e.g.
        // 123456 becomes 923456.
        type(login, R.id.login_pass, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(login, R.id.login_ok);
        awaitToast("验证码错误");
        assertFalse(UserTool.isLogin());
        // The same phone and the real code succeed, and the server maps that phone to the kangle
        // account.
        assertTrue(logIn(login, "13800000003", code) instanceof MainActivity);
        assertEquals("kangle", serverUser());
    }

    @Test
    public void driverLoginOpensTheDriversSide() throws Exception {
        Activity login = loginScreen();
        // Switches to the driver tab, so the same credentials are sent as a driver login.
        click(login, "司机登录");
        assertTrue(logIn(login, "siji_wang", "wang123") instanceof DriverMainActivity);
        assertTrue(UserTool.isDri());
    }

    @Test
    public void salesmanPicksACustomerAndShopsAsThem() throws Exception {
        Activity customers = logIn(loginScreen(), "ywy_chen", "chen123");
        assertTrue(customers instanceof YwyUserActivity);
        // The customer list loads after the screen opens, and the screen must still be running
        // before a customer can be tapped.
        await(() -> !customers.isFinishing() && hasText(customers, "康乐药店"));
        click(customers, "康乐药店");
        assertTrue(awaitNext(customers) instanceof MainActivity);
        // After picking a customer, the salesman's token must act as that customer on the server.
        assertTrue(UserTool.isYwy());
        assertEquals("kangle", serverUser());
    }

    @Test
    public void storedDriverAndSalesmanLoginsStartOnTheirOwnSide() throws Exception {
        UserTool.setToken(login("siji_wang", "wang123").getString("content"));
        assertTrue(awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get()) instanceof DriverMainActivity);
        UserTool.setToken(login("ywy_chen", "chen123").getString("content"));
        assertTrue(awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get()) instanceof YwyUserActivity);
    }

    @Test
    public void storedLoginStartsOnTheShopWithoutAskingToLogIn() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        // Runs the looper for about a second, so any late reply that would send the user back to
        // log in has time to arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        assertTrue(UserTool.isLogin());
    }
}
