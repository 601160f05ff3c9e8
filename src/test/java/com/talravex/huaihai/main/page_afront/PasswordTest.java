/*
 * Covers resetting a forgotten password from the login screen and changing the password while
 * logged in. Both paths fetch the real SMS code from the server, try the forms' refusals in turn,
 * and end by logging in directly to check that only the new password works.
 */
package com.talravex.huaihai.main.page_afront;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.UpdatePsdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten and changed passwords, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Changing only the first digit makes a code that never matches the sent one; for example,
     * 912345 becomes 012345.
     */
    private static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        Activity login = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        click(login, R.id.login_forgetpsd);
        Activity forget = awaitNext(login);
        assertTrue(forget instanceof ForgetActivity);
        type(forget, R.id.forg_name, "renhe_clinic");
        type(forget, R.id.forg_phone, "13800000001");
        click(forget, R.id.forg_fscode);
        awaitToast("发送成功");
        String code = sms("13800000001");
        // The wrong code and mismatched confirmation are typed together, so the first refusal
        // shows which check runs first: the password match, then the code.
        type(forget, R.id.forg_code, wrong(code));
        type(forget, R.id.forg_pass, "clinic456");
        type(forget, R.id.forg_cfpass, "clinic789");
        click(forget, R.id.forg_ok);
        awaitToast("密码不一致");
        type(forget, R.id.forg_cfpass, "clinic456");
        click(forget, R.id.forg_ok);
        awaitToast("验证码错误");
        // A username with a correct code but a phone bound to another account is refused by the
        // name-and-phone check.
        type(forget, R.id.forg_name, "kangle");
        type(forget, R.id.forg_code, code);
        click(forget, R.id.forg_ok);
        awaitToast("用户名与手机号不匹配");
        type(forget, R.id.forg_name, "renhe_clinic");
        click(forget, R.id.forg_ok);
        awaitToast("重置密码成功");
        // A successful reset closes the forgotten-password screen.
        assertTrue(forget.isFinishing());
        // The old password now gets 400 and the new one 200, so the reset reached the server.
        assertEquals(400, login("renhe_clinic", "clinic123").getIntValue("code"));
        assertEquals(200, login("renhe_clinic", "clinic456").getIntValue("code"));
    }

    @Test
    public void loggedInUserChangesPasswordWithTheCodeSentToTheBoundPhone() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity update = Robolectric.buildActivity(UpdatePsdActivity.class).setup().get();
        // The phone must be the one bound to the logged-in account; another user's number is
        // refused before any code is sent.
        type(update, R.id.et_phone, "13800000001");
        click(update, R.id.tv_btn_code);
        awaitToast("手机号与账号绑定的不一致");
        type(update, R.id.et_phone, "13800000003");
        click(update, R.id.tv_btn_code);
        awaitToast("验证码发送成功,请注意查收");
        type(update, R.id.et_code, sms("13800000003"));
        type(update, R.id.et_psd, "kangle456");
        type(update, R.id.et_psd_r, "kangle456");
        click(update, R.id.tv_btn_submit);
        // A changed password sends the user back to the login screen.
        assertTrue(awaitNext(update) instanceof LoginActivity);
        assertEquals(400, login("kangle", "kangle123").getIntValue("code"));
        assertEquals(200, login("kangle", "kangle456").getIntValue("code"));
    }
}
