/*
 * Drives the goods list with Robolectric. After logging in, a bare caller activity starts
 * GoodsListActivity and the test follows the started screen. After each tap it compares the
 * adapter's goods ids, read by ids, as a string. The price header is tapped twice to sort one way
 * and then the other. Then the drawer is opened, a dosage form is picked and confirmed, and settle
 * finishes each drawer move that Robolectric leaves mid-slide.
 */
package com.talravex.huaihai.main.page_home.goods_list;

import android.app.Activity;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsListView;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;

/** The goods list: sorted by price either way, and screened by dosage form through the drawer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static String ids(Activity list) {
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter's data rather than the rows on screen, so the order can be checked
        // before any layout runs; every element is cast to Goods.
        for (Object g : ((GoodsListView) list.findViewById(R.id.goods_list_view)).getAdapter().getData()) ids.add(((Goods) g).getId());
        return ids.toString();
    }

    /** Robolectric draws no frames, so the drawer's slide is finished here, where the tap left it. */
    private static void settle(Activity list, boolean open) {
        DrawerLayout drawer = list.findViewById(R.id.drawerlayout);
        if (open) drawer.openDrawer(Gravity.RIGHT, false);
        else drawer.closeDrawer(Gravity.RIGHT, false);
    }

    @Test
    public void sortedByPriceAndScreenedByDosageForm() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsListActivity.start(caller, "全部商品", new GoodsWords());
        Activity list = awaitNext(caller);
        // The first load gives ids 1 to 4 in order. Each await here waits for the reload a tap
        // causes, rather than asserting at once.
        await(() -> ids(list).equals("[1, 2, 3, 4]"));
        click(list, R.id.view_gtop_three);
        // The first tap on the price header gives [2, 1, 4, 3], and a second tap on the same
        // header gives [3, 4, 1, 2].
        await(() -> ids(list).equals("[2, 1, 4, 3]"));
        click(list, R.id.view_gtop_three);
        await(() -> ids(list).equals("[3, 4, 1, 2]"));

        click(list, R.id.view_gtop_five);
        settle(list, true);
        await(() -> hasText(list, "胶囊剂"));
        click(list, "胶囊剂");
        click(list, R.id.tv_ensure);
        settle(list, false);
        // Only goods 3 has the picked form. It is checked after the drawer closes, once the
        // confirm has reloaded the list.
        await(() -> ids(list).equals("[3]"));
    }
}
