package com.talravex.huaihai.main.page_min.msg;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.talravex.huaihai.main.page_min.msg.detail.NoticeDetailActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre: a notice opened is marked read on the server, for this user only. */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static final String HOST = "https://pc.mall.example";

    private static int read(String token, String title) throws Exception {
        JSONArray notices = get(HOST + "/api/user/message/systemMessage", token).getJSONObject("content").getJSONArray("data");
        for (int i = 0; i < notices.size(); i++) {
            if (title.equals(notices.getJSONObject(i).getString("title"))) return notices.getJSONObject(i).getIntValue("read");
        }
        throw new AssertionError("no notice " + title);
    }

    private static int unread(String token) throws Exception {
        return get(HOST + "/api/user/message/getUnreadMessageNumber", token).getIntValue("content");
    }

    @Test
    public void openingANoticeMarksItRead() throws Exception {
        UserTool.setToken(login("renhe_clinic", "clinic123").getString("content"));
        String other = login("kangle", "kangle123").getString("content");
        int before = unread(UserTool.getToken());
        Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
        await(() -> hasText(centre, "春节配送安排"));
        click(centre, "春节配送安排");
        Activity detail = awaitNext(centre);
        assertTrue(detail instanceof NoticeDetailActivity);
        assertTrue(hasText(detail, "2024-01-20 10:00:00"));
        await(() -> {
            try {
                return read(UserTool.getToken(), "春节配送安排") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(before - 1, unread(UserTool.getToken()));
        assertEquals(0, read(other, "春节配送安排"));
    }
}
