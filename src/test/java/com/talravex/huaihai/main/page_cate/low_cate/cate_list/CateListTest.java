/*
 * Robolectric test that logs in, starts CateListActivity for one first-level category and checks
 * that the screen shows the category's labels and the goods of the shown tab. The login token is
 * stored through UserTool before the start, and the goods are then read out of the screen's
 * CateListView by the recursive ids helper.
 */
package com.talravex.huaihai.main.page_cate.low_cate.cate_list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertTrue;

/** A category's goods screen: its labels as tabs and the goods under the category. */
@RunWith(RobolectricTestRunner.class)
public class CateListTest {

    /**
     * Runs after each test, whether it passed or failed, so no window opened here stays open into
     * the next test.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /** The ids of the goods the shown tab's list holds (the first tab's label, 感冒用药, holds 1 and 2). */
    private static String ids(View view) {
        // Depth-first search in child order: the first CateListView found gives the answer, and
        // its adapter data is cast to Goods, so any other item type throws ClassCastException.
        if (view instanceof CateListView) {
            List<Integer> ids = new ArrayList<>();
            for (Object g : ((CateListView) view).getAdapter().getData()) ids.add(((Goods) g).getId());
            return ids.toString();
        }
        // The loop also checks ViewGroup, so a leaf that is not a CateListView returns null; a
        // null from one child moves on to the next sibling.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = ids(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void labelsAndTheCategorysGoods() throws Exception {
        // The token is stored before the screen starts, so its own requests are made as this user.
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        GoodsWords words = new GoodsWords();
        words.cateParentId = 1;
        words.cateName = "中西成药";
        words.cateLevel = 1;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CateListActivity.start(caller, words.cateName, words);
        Activity cate = awaitNext(caller);
        assertTrue(cate instanceof CateListActivity);
        // Both label texts and the list contents must hold at once, with "[1, 2]" as List.toString
        // prints the ids in list order.
        await(() -> hasText(cate, "感冒用药") && hasText(cate, "消化系统")
                && "[1, 2]".equals(ids(cate.getWindow().getDecorView())));
    }
}
