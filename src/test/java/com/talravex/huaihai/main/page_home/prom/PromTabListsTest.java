/*
 * Checks the promotion page's tab lists and supplies two helpers that other zone tests import.
 * popView finds a view in whichever popup the add-to-cart button opened. addFirstRow taps the
 * first row's cart button, types a quantity, confirms and returns the newest cart line. The test
 * checks that the first tab lists only its own goods, that the returned cart line holds the typed
 * quantity, and that clicking another tab loads that tab's goods.
 */
package com.talravex.huaihai.main.page_home.prom;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The promotion page's tabs, each listing its own goods, opened from the home tab's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PromTabListsTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    /** A view of the open add-to-cart popup (a dialog or a popup window). */
    public static View popView(int id) throws Exception {
        // The popup may be a dialog or a popup window, so the wait ends as soon as either exists;
        // without it the lookups below could find neither and fail on a null.
        await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog from an earlier step could still be the latest and not hold this view, so the
        // dialog is used only when it actually contains the id; otherwise the latest popup
        // window's content is searched.
        if (dialog != null && dialog.findViewById(id) != null) return dialog.findViewById(id);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps the first row's cart button and orders the quantity in the popup; returns the cart line stored. */
    public static JSONObject addFirstRow(Activity screen, String quantity) throws Exception {
        click(screen, R.id.regmn_add);
        ((EditText) popView(R.id.adp_num)).setText(quantity);
        click(popView(R.id.adp_ok));
        awaitToast("添加成功");
        // Returns the last element of the cart array, so this relies on a new line being appended
        // at the end.
        return cart().getJSONObject(cart().size() - 1);
    }

    @Test
    public void eachTabListsItsGoodsAndAddsToTheCart() throws Exception {
        Activity page = open("renhe", "renhe123", "/promotionPage");
        await(() -> hasText(page, "感冒清热颗粒") && hasText(page, "板蓝根颗粒"));
        // A goods from outside this tab must be absent, which shows that the tab filters its list.
        assertFalse(hasText(page, "云南白药胶囊"));
        JSONObject line = addFirstRow(page, "3");
        assertEquals(3, line.getIntValue("number"));
        click(page, "器械专场");
        await(() -> hasText(page, "电子体温计"));
    }
}
