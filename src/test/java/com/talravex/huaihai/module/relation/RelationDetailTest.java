/*
 * Opens combination sale detail screens through their link for a signed-in user. It checks that a
 * sale lists its goods and prices and that its quantity dialog puts the typed amount in the cart.
 * It also checks that the in-page search filters the goods and that an ended sale is refused. Each
 * test is followed by two teardowns, one closing leftover windows and one dropping the login.
 */
package com.talravex.huaihai.module.relation;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_home.prom.PromTabListsTest.popView;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A combination sale's detail, opened by its link (/relationDetail?id=&name=) as the app's router opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RelationDetailTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    /**
     * Builds the link from the sale id, so detail("1") opens "/relationDetail?id=1&name=组合购"
     * signed in as renhe; the returned Activity is the detail screen.
     */
    private static Activity detail(String id) throws Exception {
        return open("renhe", "renhe123", "/relationDetail?id=" + id + "&name=组合购");
    }

    @Test
    public void theSaleShowsItsGoodsAtItsPriceAndAddsToTheCart() throws Exception {
        Activity detail = detail("1");
        await(() -> hasText(detail, "感冒清热颗粒"));
        // The promotion line and both prices must be on screen together; a single && chain means
        // any one missing fails the assertion.
        assertTrue(hasText(detail, "感冒清热颗粒与板蓝根颗粒同购享组合价") && hasText(detail, "14.50") && hasText(detail, "¥15.80"));
        // The add button opens a quantity dialog whose views are reached through popView rather
        // than the activity.
        click(detail, R.id.iv_btn_add);
        ((EditText) popView(R.id.et_in)).setText("4");
        click(popView(R.id.tv_btn));
        awaitToast("添加成功");
        // The cart's first line must be goods 1 with quantity 4, so the typed amount reaches the
        // server unchanged.
        JSONObject line = cart().getJSONObject(0);
        assertEquals(1, line.getIntValue("goods_id"));
        assertEquals(4, line.getIntValue("number"));
    }

    @Test
    public void searchKeepsTheMatchingGoodsAndAnEndedSaleIsRefused() throws Exception {
        Activity detail = detail("1");
        await(() -> hasText(detail, "感冒清热颗粒"));
        EditText in = detail.findViewById(R.id.et_in);
        in.setText("板蓝");
        in.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the non-matching goods to disappear, not for the match to appear: the match
        // was already shown before the search, so waiting on it would pass at once.
        await(() -> !hasText(detail, "感冒清热颗粒"));
        assertTrue(hasText(detail, "板蓝根颗粒"));
        // Sale 2 is expected to have ended: the toast must come and its goods must never be drawn.
        Activity ended = detail("2");
        awaitToast("活动已结束");
        assertFalse(hasText(ended, "云南白药胶囊"));
    }
}
