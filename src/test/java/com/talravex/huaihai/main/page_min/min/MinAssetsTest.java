/*
 * Checks that the mine tab and the points screen show what the server reports after points are
 * spent. The test first exchanges a red packet over the HTTP API with a fresh login token and
 * reads the asset totals back to fix the expected figures. It then hands the same token to
 * UserTool, so the app starts logged in and must show those figures on the mine tab and in
 * MeansActivity.
 */
package com.talravex.huaihai.main.page_min.min;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.means.MeansActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab's asset totals come from the stored logs: points left after a red packet was bought with them. */
@RunWith(RobolectricTestRunner.class)
public class MinAssetsTest {
    private static final String HOST = "https://pc.mall.example";

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    @Test
    public void pointsShownAreWhatIsLeftAfterAnExchange() throws Exception {
        String token = login("kangle", "kangle123").getString("content");
        // The exchange must succeed before the totals are read, because the expected point and
        // hongbao strings assume the points have already been spent.
        assertEquals(200, get(HOST + "/api/person/redPacket/exchange?packet_id=1", token).getIntValue("code"));
        JSONObject assets = get(HOST + "/api/user/assets/allAmount", token).getJSONObject("content");
        assertEquals("100", assets.getString("point"));
        assertEquals("5.00", assets.getString("hongbao"));

        UserTool.setToken(token);
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        // The tab fills in asynchronously after the switch, so the shop name and the points are
        // polled for rather than asserted once.
        await(() -> hasText(main, "康乐药店") && hasText(main, "100"));
        click(main, "积分");
        Activity means = awaitNext(main);
        assertTrue(means instanceof MeansActivity);
        // The points screen shows the same 100 points with two decimals, so the two screens differ
        // only in format.
        await(() -> hasText(means, "100.00"));
    }
}
