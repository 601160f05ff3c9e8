/*
 * Exchanges points for a red packet twice on the same screen. The first exchange succeeds and
 * lowers the shown balance. The second, with too few points left, is refused and leaves the
 * balance as it was. confirm clicks a packet's row and then the confirm button in the popup that
 * row opens. After the first exchange, the server's packet list is read directly to check that the
 * new packet holds 5.00.
 */
package com.talravex.huaihai.main.page_home.read_pack;

import android.app.Activity;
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
import static org.robolectric.Shadows.shadowOf;

/** Points for a red packet: the points are taken and the packet is the user's; not beyond the points. */
@RunWith(RobolectricTestRunner.class)
public class ReadPackActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static void confirm(Activity screen, String packet) throws Exception {
        click(screen, packet);
        // The latest popup window is taken right after the click, so this assumes that the row's
        // click opens it synchronously.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.xxpop_ok).performClick();
    }

    @Test
    public void exchangeTakesThePoints() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity screen = Robolectric.buildActivity(ReadPackActivity.class).setup().get();
        await(() -> "600".equals(text(screen, R.id.repac_price)) && hasText(screen, "需500积分"));
        confirm(screen, "需500积分");
        awaitToast("兑换成功");
        // The balance starts at 600 and the packet costs 500, so 600 − 500 = 100 is awaited here.
        // Because 100 is less than 500, the second exchange below must be refused, and the balance
        // must stay at 100.
        await(() -> "100".equals(text(screen, R.id.repac_price)));
        assertEquals("5.00", get("https://pc.mall.example/api/user/assets/getHongbao", UserTool.getToken())
                .getJSONObject("content").getJSONArray("data").getJSONObject(0).getString("money"));

        confirm(screen, "需500积分");
        awaitToast("积分不足");
        assertEquals("100", text(screen, R.id.repac_price));
    }
}
