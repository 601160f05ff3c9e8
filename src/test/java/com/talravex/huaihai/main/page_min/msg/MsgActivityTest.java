/*
 * Checks the message centre against the read state kept on the server. Tests log in through the
 * API, store the token in UserTool and launch MsgActivity directly. read looks up a notice's read
 * flag by its title, and unread fetches the user's unread count; both go through the HTTP API. A
 * second user's token shows that opening a notice changes only the viewer's own copy.
 */
package com.talravex.huaihai.main.page_min.msg;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.msg.detail.FeedbackDetailActivity;
import com.talravex.huaihai.main.page_min.msg.detail.NoticeDetailActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.PicturePreviewActivity;

import org.junit.After;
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

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static final String HOST = "https://pc.mall.example";

    /**
     * Scans the notices in order and returns the read flag of the first one whose title matches.
     * If none matches it fails the test, so a missing notice is never mistaken for an unread one.
     */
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
        // Taken before the centre opens, because opening the notice is expected to lower the count
        // by exactly one.
        int before = unread(UserTool.getToken());
        Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
        await(() -> hasText(centre, "春节配送安排"));
        click(centre, "春节配送安排");
        Activity detail = awaitNext(centre);
        assertTrue(detail instanceof NoticeDetailActivity);
        assertTrue(hasText(detail, "2024-01-20 10:00:00"));
        // The read flag is set by a request sent after the detail opens, so it is polled. The
        // lambda rethrows checked exceptions as AssertionError.
        await(() -> {
            try {
                return read(UserTool.getToken(), "春节配送安排") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(before - 1, unread(UserTool.getToken()));
        // The other user's flag is still 0, which shows that read state is kept per user.
        assertEquals(0, read(other, "春节配送安排"));
    }

    @Test
    public void aFeedbackReplyOpensWithItsPictures() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ((ViewPager) centre.findViewById(R.id.msg_pager)).setCurrentItem(2);
        String reply = centre.getString(R.string.app_name) + "：已与配送站核实，今后按时送达";
        await(() -> hasText(centre, "配送比约定晚了一天") && hasText(centre, reply));
        click(centre, reply);
        Activity detail = awaitNext(centre);
        assertTrue(detail instanceof FeedbackDetailActivity);
        // The image view exists only once the detail has loaded its pictures, so the test waits
        // for it before tapping it.
        await(() -> detail.findViewById(R.id.iv_img) != null);
        click(detail, R.id.iv_img);
        assertTrue(awaitNext(detail) instanceof PicturePreviewActivity);
    }
}
