/*
 * Logs in, opens the complaints list and adds a complaint through TsDelActivity, then checks that
 * a fresh list shows it with its type. An empty submit must first be refused with a toast. After a
 * valid submit, the confirmation pop-up's ok button appearing marks success. A direct create call
 * with an empty remark must answer code 400.
 */
package com.talravex.huaihai.main.page_home.live.tishi_act;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaints and suggestions about the live rooms: one added with its type, then listed. */
@RunWith(RobolectricTestRunner.class)
public class LiveTsActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static View popupOk() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives null while no pop-up has been shown, so the wait keeps polling. findViewById can
        // also give null if the latest pop-up has no such button.
        return popup == null ? null : popup.getContentView().findViewById(R.id.xxpop_ok);
    }

    @Test
    public void aComplaintIsAddedAndListed() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity list = Robolectric.buildActivity(LiveTsActivity.class).setup().get();
        click(list, "添加");
        Activity add = awaitNext(list);
        assertTrue(add instanceof TsDelActivity);
        click(add, R.id.ts_ok);
        awaitToast("请输入反馈内容");
        // Picks the complaint type before typing, so the type is sent with the text.
        click(add, "投诉");
        type(add, R.id.ts_edt, "主播报价与商品页不一致");
        click(add, R.id.ts_ok);
        await(() -> popupOk() != null);

        // A new list activity is built so its entries are loaded again from the server, not kept
        // from the first list.
        Activity again = Robolectric.buildActivity(LiveTsActivity.class).setup().get();
        await(() -> hasText(again, "反馈内容：主播报价与商品页不一致"));
        assertTrue(hasText(again, "反馈类型：投诉"));
        assertEquals(400, post("https://live.mall.example/api/addons/live/live/create", UserTool.getToken(),
                "type", "1", "remark", "").getIntValue("code"));
    }
}
