/*
 * Sends feedback from the feedback screen, checking each required input in order. Submitting first
 * asks for a type, and picking one from the popup list fills the type button. Submitting again
 * asks for a phone, and with the phone and text filled the screen shows a success popup. The
 * server is then called directly with an empty phone and must answer with code 400. find walks the
 * view tree depth-first for a TextView whose text matches exactly.
 */
package com.talravex.huaihai.main.page_min.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Feedback from the mine tab's entry: a type picked from the list, a phone and the text are needed. */
@RunWith(RobolectricTestRunner.class)
public class NewFeedbackActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static View find(View view, String text) {
        // contentEquals compares against the CharSequence the TextView holds, which need not be a
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches; the wait below treats null as not yet shown.
        return null;
    }

    @Test
    public void feedbackIsSentWithItsType() throws Exception {
        UserTool.setToken(login("renhe_clinic", "clinic123").getString("content"));
        Activity screen = Robolectric.buildActivity(NewFeedbackActivity.class).setup().get();
        click(screen, R.id.tv_btn_submit);
        awaitToast("请选择反馈类型");
        click(screen, R.id.ll_btn_type);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is measured and laid out by hand, 720 wide and at most 1280 high, so
        // that the list creates its rows before find searches them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View item = find(list, "物流状况");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        assertEquals("物流状况", text(screen, R.id.tv_btn_text));
        click(screen, R.id.tv_btn_submit);
        awaitToast("请输入手机号");
        type(screen, R.id.et_phone, "13800000001");
        type(screen, R.id.et_content, "发票抬头写错了");
        click(screen, R.id.tv_btn_submit);
        await(() -> {
            View ok = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "反馈发送成功");
            return ok != null;
        });
        assertEquals(400, post("https://pc.mall.example/api/user/info/addFeedback", UserTool.getToken(),
                "type", "1", "mobile", "", "content", "x").getIntValue("code"));
    }
}
