/*
 * Drives the search screen: it waits for the server's hot words, then submits a query either by
 * the search button or by the keyboard's search action. It checks both the result list and the
 * search history, which is kept as HuntKey rows in the database. history() reads those rows
 * straight from the database, so the stored rows can be compared with the rows the screen shows.
 */
package com.talravex.huaihai.module.hunt;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.xbase.db.DbManger;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.dbtab.HuntKey;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words from the server, the history kept in SQLite, and the goods found. */
@RunWith(RobolectricTestRunner.class)
public class HuntTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Selects every HuntKey row. The first test expects exactly one after one search and none
     * after clearing.
     */
    private static List<HuntKey> history() {
        return DbManger.getInstance().createSelect().finds(HuntKey.class);
    }

    @Test
    public void aSearchIsKeptAndFindsItsGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity hunt = Robolectric.buildActivity(HuntActivity.class).setup().get();
        // The hot words come from the server, so a known hot word is awaited before typing.
        await(() -> hasText(hunt, "同仁堂"));
        type(hunt, R.id.et_hunt_in, "感冒");
        click(hunt, R.id.tv_btn_hunt);
        Activity list = awaitNext(hunt);
        assertTrue(list instanceof GoodsListActivity);
        await(() -> hasText(list, "感冒清热颗粒"));
        // The query must narrow the list: goods without the word in their name stay out.
        assertFalse(hasText(list, "板蓝根颗粒"));
        assertEquals(1, history().size());
        assertEquals("感冒", history().get(0).getKey());
        assertEquals(1, ((ViewGroup) hunt.findViewById(R.id.fbl_history)).getChildCount());

        // Clearing empties the table at once and brings back the no-history hint.
        click(hunt, R.id.iv_dell);
        assertTrue(history().isEmpty());
        assertEquals(View.VISIBLE, hunt.findViewById(R.id.tv_hint_history).getVisibility());
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        Activity hunt = Robolectric.buildActivity(HuntActivity.class).setup().get();
        // A query of spaces only is typed and the keyboard's search action is fired straight on
        // the field. It is refused with a toast, stores no history and starts no screen.
        type(hunt, R.id.et_hunt_in, "  ");
        ((EditText) hunt.findViewById(R.id.et_hunt_in)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入药品或厂家名称");
        assertTrue(history().isEmpty());
        assertTrue(shadowOf(hunt).peekNextStartedActivity() == null);
    }
}
