/*
 * Robolectric tests of the explosive-gold area; the file also holds the buy helpers other tests
 * share. popupView waits for the latest popup window and finds a view in its content. order resets
 * toasts, types the quantity and confirms, and buy then waits for the toast that follows and
 * returns its text. The tests check which goods show with their coin returns, buy one into the
 * cart, and check sorting, search, and that a good without stock opens no popup. findList finds
 * the list by type with a depth-first search.
 */
package com.talravex.huaihai.module.activits;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The explosive-gold area, opened by its link (/explosiveGold) as the app's router opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExplosiveGoldTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    /** A view of the open buy popup. */
    public static View popupView(int id) throws Exception {
        // Only the latest popup window is read, and it is not checked to be showing, so a
        // dismissed one still counts.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Types the quantity into the open buy popup and confirms it. */
    public static void order(int field, int ok, String quantity) throws Exception {
        // Resetting first makes the toast that buy waits for this order's, not one left from
        // earlier.
        ShadowToast.reset();
        ((EditText) popupView(field)).setText(quantity);
        // The button is looked up through popupView again, so it waits for the popup as the field
        // lookup did.
        click(popupView(ok));
    }

    /** Orders the quantity; returns the toast that follows. */
    public static String buy(int field, int ok, String quantity) throws Exception {
        order(field, ok, quantity);
        await(() -> toastText() != null);
        return toastText();
    }

    private static Activity open() throws Exception {
        return SeckillTest.open("renhe", "renhe123", "/explosiveGold");
    }

    @Test
    public void areaListsTheGoodsThatEarnCoinsAndBuysOne() throws Exception {
        Activity area = open();
        // Waits for the first good's name and the text 36, so the area has loaded before the rest
        // is checked.
        await(() -> hasText(area, "感冒清热颗粒") && hasText(area, "36"));
        assertEquals("爆品金专区", text(area, R.id.tv_title_center));
        assertTrue(hasText(area, "云南白药胶囊") && hasText(area, "每盒返8爆品金") && hasText(area, "每盒返5爆品金"));
        // 板蓝根颗粒's campaign is over and its next one not started
        assertFalse(hasText(area, "板蓝根颗粒"));
        click(area, R.id.iv_btn_add);
        // Quantity 5 gives a cart line with goods id 1 and number 5.
        assertEquals("添加成功", buy(R.id.et_in, R.id.tv_btn, "5"));
        JSONObject line = cart().getJSONObject(0);
        assertEquals(1, line.getIntValue("goods_id"));
        assertEquals(5, line.getIntValue("number"));
    }

    /** The name on the list's first row. */
    private static String firstName(Activity area) {
        View row = findList(area.getWindow().getDecorView()).getLayoutManager().findViewByPosition(0);
        // Returns an empty string while no first row is laid out, so the awaits keep polling
        // instead of failing on null.
        return row == null ? "" : ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void coinsSortSearchFindsAndOutOfStockGoodsIsNotOffered() throws Exception {
        Activity area = open();
        await(() -> "感冒清热颗粒".equals(firstName(area)));
        // Clicking the 爆品金 ↕ header reorders the list so a different good comes first.
        click(area, "爆品金 ↕");
        await(() -> "云南白药胶囊".equals(firstName(area)));
        EditText box = area.findViewById(R.id.et_in);
        box.setText("体温");
        // The search runs on the editor's search action, as the keyboard's search key sends it; no
        // button is pressed.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> "电子体温计".equals(firstName(area)) && !hasText(area, "云南白药胶囊"));
        // it has no stock: its tag shows and its add button opens nothing
        View row = findList(area.getWindow().getDecorView()).getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_stock_tag).getVisibility());
        row.findViewById(R.id.iv_btn_add).performClick();
        await(() -> true);
        // No popup window was opened at all: the latest is null, not merely hidden.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(0, cart().size());
    }

    static androidx.recyclerview.widget.RecyclerView findList(View view) {
        // The view itself counts, so the first RecyclerView found depth-first is returned, or null
        // if there is none.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
