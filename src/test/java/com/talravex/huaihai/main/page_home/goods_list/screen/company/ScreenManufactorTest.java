/*
 * Checks the maker screen inside the goods list drawer. The list activity is built visible from
 * the intent the caller started, the drawer is opened and the maker panel is shown. Picking a
 * letter must show only that letter's makers, and tapping a maker must fill the maker field and
 * hide the panel. Confirming then reloads the list with that maker's goods only. awaitFrames keeps
 * moving the main looper on while it waits, because the rows appear only after layout frames run.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.company;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsListView;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The goods list's maker screen: a letter shows the makers under it, a maker screens the list. */
@RunWith(RobolectricTestRunner.class)
public class ScreenManufactorTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    private static String ids(Activity list) {
        List<Integer> ids = new ArrayList<>();
        for (Object g : ((GoodsListView) list.findViewById(R.id.goods_list_view)).getAdapter().getData()) ids.add(((Goods) g).getId());
        return ids.toString();
    }

    /** Waits for the condition, letting the frames run (the lists lay out their new rows on the next frame). */
    private static void awaitFrames(java.util.function.BooleanSupplier shown) throws InterruptedException {
        await(() -> {
            // Each poll moves the main looper's clock on 20 ms, so posted layout and frame
            // callbacks run before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shown.getAsBoolean();
        });
    }

    /** Whether a shown view under root shows the text. */
    private static boolean shows(View root, String text) {
        return shown(root, text) != null;
    }

    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the search text, ignoring case.
        // The filter therefore keeps only shown views whose whole text equals the name. The cast
        // assumes every match is a TextView.
        return found.stream().filter(v -> v.isShown() && text.contentEquals(((TextView) v).getText())).findFirst().orElse(null);
    }

    /**
     * Taps the letter. The letters' rebinding hands the makers to their list during the letters'
     * own layout pass, which drops that list's layout request; here the makers' list (after the
     * letters) asks for it again.
     */
    private static void pick(Activity list, String letter) {
        click(list, letter);
        // Lets the tap's posted work run before the makers' list, the panel's second child, asks
        // for layout again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ((ViewGroup) list.findViewById(R.id.rv_title).getParent()).getChildAt(1).requestLayout();
    }

    @Test
    public void aLetterShowsItsMakersAndAMakerScreensTheList() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsListActivity.start(caller, "全部商品", new GoodsWords());
        // shown, so that the drawer's lists lay out their rows
        Activity list = Robolectric.buildActivity(GoodsListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        await(() -> ids(list).equals("[1, 2, 3, 4]"));
        DrawerLayout drawer = list.findViewById(R.id.drawerlayout);
        click(list, R.id.view_gtop_five);
        drawer.openDrawer(Gravity.RIGHT, false);
        click(list, R.id.ll_company);
        // Waits until the "~" entry is shown, so the letter list has laid out before any letter is
        // tapped.
        awaitFrames(() -> hasText(list, "~"));
        // The maker panel is the parent of the letter list rv_title. The search for makers is
        // limited to it, so the same text elsewhere in the activity does not count.
        View maker = (View) list.findViewById(R.id.rv_title).getParent();
        // Before any letter is picked, no maker under Y is shown.
        assertFalse(shows(maker, "云南白药集团股份有限公司"));

        pick(list, "Y");
        awaitFrames(() -> shows(maker, "云南白药集团股份有限公司"));
        // Each letter replaces the makers shown rather than adding to them. After Y the maker
        // under B is absent, and after B the maker under Y is gone again.
        assertFalse(shows(maker, "北京同仁堂股份有限公司"));
        pick(list, "B");
        awaitFrames(() -> shows(maker, "北京同仁堂股份有限公司"));
        assertFalse(shows(maker, "云南白药集团股份有限公司"));

        // The tap goes to the row that holds the maker's name, not to the name's text view itself.
        click((View) shown(maker, "北京同仁堂股份有限公司").getParent());
        // Both conditions are needed: the maker field must take the name and the panel must close
        // before the choice is confirmed.
        awaitFrames(() -> "北京同仁堂股份有限公司".equals(text(list, R.id.tv_company)) && !maker.isShown());
        click(list, R.id.tv_ensure);
        drawer.closeDrawer(Gravity.RIGHT, false);
        // Goods 1 and 2 remain once the maker screen is confirmed and the drawer closed.
        await(() -> ids(list).equals("[1, 2]"));
    }
}
