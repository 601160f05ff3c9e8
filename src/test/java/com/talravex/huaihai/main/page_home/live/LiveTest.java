package com.talravex.huaihai.main.page_home.live;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live list, a live room and the playback of a finished stream, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private static final String LIVE = "https://live.mall.example/api/addons/live/";

    @Before
    public void logIn() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
    }

    private Activity list() throws Exception {
        Activity list = Robolectric.buildActivity(TLiveListActivity.class).setup().get();
        await(() -> hasText(list, "淮海医药春季感冒药专场") && hasText(list, "秋冬养胃直播回放"));
        return list;
    }

    @Test
    public void listOpensTheLiveRoomAndThePlayback() throws Exception {
        post(LIVE + "live/setNickname", UserTool.getToken(), "nickname", "小张");
        Activity list = list();
        click(list, "淮海医药春季感冒药专场");
        Activity room = awaitNext(list);
        assertTrue(room instanceof TLivePayActivity);
        click(list, "秋冬养胃直播回放");
        Activity back = awaitNext(list);
        assertTrue(back instanceof TBackLivePayActivity);
        assertEquals("秋冬养胃直播回放", text(back, R.id.back_live_title));
        await(() -> "1".equals(text(back, R.id.back_spnum)));
    }
}
