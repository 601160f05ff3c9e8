/*
 * Changes a user's bound phone on one screen in two stages. First the old number is proved with
 * its SMS code, which reveals the second panel. Then the new number is bound with its own code,
 * after which the screen goes to the main screen. The test ends by checking the server's user
 * record.
 */
package com.talravex.huaihai.ui.activits;

import android.app.Activity;
import android.view.View;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the bound phone on one screen: the old phone proved by its code, then the new one bound. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    @Test
    public void newPhoneIsBoundAfterTheOldOneIsProved() throws Exception {
        // The token is kept in a local so the server's user info can be queried with it after
        // binding.
        String token = login("jiankang", "jk123456").getString("content");
        UserTool.setToken(token);
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        await(() -> text(bind, R.id.tv_phone_info).equals("已绑定的手机号:1380****0006"));
        click(bind, R.id.tv_btn_1);
        awaitToast("请输入验证码");
        click(bind, R.id.tv_btn_code_1);
        awaitToast("验证码发送成功,请注意查收");
        type(bind, R.id.et_code_1, sms("13800000006"));
        click(bind, R.id.tv_btn_1);
        await(() -> bind.findViewById(R.id.ll_unit_2).getVisibility() == View.VISIBLE);

        type(bind, R.id.et_phone_2, "13500000066");
        click(bind, R.id.tv_btn_code_2);
        await(() -> bind.findViewById(R.id.tv_btn_code_2).getVisibility() == View.GONE);
        String code = sms("13500000066");
        // Builds a wrong code by changing only the first digit: a leading '9' becomes '0',
        // anything else becomes '9', so it always differs. For example 482913 becomes 982913 and
        // 907315 becomes 007315.
        type(bind, R.id.et_code_2, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(bind, R.id.tv_btn_2);
        awaitToast("验证码错误");
        type(bind, R.id.et_code_2, code);
        click(bind, R.id.tv_btn_2);
        awaitToast("绑定成功");
        assertTrue(awaitNext(bind) instanceof MainActivity);
        // The server must now hold the new number, which shows the binding took effect beyond the
        // screen.
        assertEquals("13500000066", get("https://pc.mall.example/api/user/info/userInfo", token)
                .getJSONObject("content").getJSONObject("user_info").getString("mobile"));
    }
}
