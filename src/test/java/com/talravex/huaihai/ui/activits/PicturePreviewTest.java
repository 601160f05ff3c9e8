/*
 * Reaches the picture preview the way a user does. It opens the third page of the messages screen,
 * taps a feedback reply, then taps the one picture in the reply's detail. The preview is then
 * built from the intent that tap started. It checks the picture address passed, the title, that
 * the right title button does not close the screen and that back closes it without opening
 * anything.
 */
package com.talravex.huaihai.ui.activits;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture shown full screen from the pictures of a feedback's reply. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    @Test
    public void aFeedbackPictureOpensInThePreview() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ((ViewPager) msg.findViewById(R.id.msg_pager)).setCurrentItem(2);
        // The reply's text begins with the app's name, so it is built from the string resource
        // rather than written out.
        String reply = msg.getString(R.string.app_name) + "：已与配送站核实，今后按时送达";
        await(() -> hasText(msg, reply));
        click(msg, reply);
        Activity detail = awaitNext(msg);
        RecyclerView pictures = detail.findViewById(R.id.rv_img);
        // Waits for the reply's single picture to be bound before tapping it.
        await(() -> pictures.getChildCount() == 1);
        click(pictures.getChildAt(0).findViewById(R.id.iv_img));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://pc.mall.example/img/feedback1.png", open.getStringExtra("url"));
        // The started intent is only recorded, so the preview is built from it by hand to go on.
        Activity preview = Robolectric.buildActivity(PicturePreviewActivity.class, open).setup().get();
        assertEquals("浏览", text(preview, R.id.tv_title_center));
        click(preview, R.id.tv_title_right);
        // The right title button must leave the preview open.
        assertFalse(preview.isFinishing());
        // ButterKnife takes a second click only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        click(preview, R.id.iv_btn_back);
        // and lets it take the next test's clicks
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
        // Back only closes the preview and starts no other screen.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
