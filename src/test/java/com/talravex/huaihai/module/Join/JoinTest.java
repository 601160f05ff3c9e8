/*
 * Robolectric tests of the franchise area, opened through SeckillTest.open with a customer login
 * and the area's route. goods reads names from the goods list's adapter, and buyFirst taps the buy
 * button on the first laid-out row, so a test must wait until the list holds data. Buying goes
 * through ExplosiveGoldTest.buy, and the cart is checked with SeckillTest.cart. Two @After methods
 * close windows and log out.
 */
package com.talravex.huaihai.module.Join;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.activits.SeckillTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.ExplosiveGoldTest.buy;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The franchise area, opened by its link (/joinArea) as the app's router opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class JoinTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    private static Activity open() throws Exception {
        return SeckillTest.open("renhe", "renhe123", "/joinArea");
    }

    /** The names the goods list below the tabs holds. */
    private static List<String> goods(Activity area) {
        RecyclerView list = area.findViewById(R.id.join_but_re);
        List<String> names = new ArrayList<>();
        // The adapter's data is cast to Goods, so the list must hold only Goods items.
        for (Object g : ((BaseQuickAdapter) list.getAdapter()).getData()) names.add(((Goods) g).getName());
        return names;
    }

    private static void buyFirst(Activity area) {
        RecyclerView list = area.findViewById(R.id.join_but_re);
        // findViewByPosition gives null for a row that is not laid out, so this needs the first
        // row on screen; the second test waits for that before calling it.
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_btn_buy));
    }

    @Test
    public void areaShowsItsSectionsAndGoodsAndBuysOne() throws Exception {
        Activity area = open();
        // Waits for the three goods and the 店铺热销 section together, as the two may load separately.
        await(() -> goods(area).size() == 3 && hasText(area, "店铺热销"));
        assertEquals("[云南白药胶囊, 感冒清热颗粒, 电子体温计]", goods(area).toString());
        assertTrue(hasText(area, "加盟专属"));
        buyFirst(area);
        // With 2 typed into the popup, the cart then holds goods id 3 with quantity 2.
        assertEquals("添加成功", buy(R.id.et_in, R.id.tv_btn, "2"));
        JSONObject line = cart().getJSONObject(0);
        assertEquals(3, line.getIntValue("goods_id"));
        assertEquals(2, line.getIntValue("number"));
    }

    @Test
    public void aTabShowsItsKindAndGoodsWithoutStockAreNotSold() throws Exception {
        Activity area = open();
        await(() -> goods(area).size() == 3);
        ((TabLayout) area.findViewById(R.id.join_but_tab)).getTabAt(3).select();
        await(() -> goods(area).isEmpty());
        ((TabLayout) area.findViewById(R.id.join_but_tab)).getTabAt(4).select();
        // Tab 4 holds only 电子体温计, which has no stock, so tapping buy only shows a toast and the
        // cart stays empty.
        await(() -> goods(area).toString().equals("[电子体温计]"));
        await(() -> ((RecyclerView) area.findViewById(R.id.join_but_re)).getLayoutManager().findViewByPosition(0) != null);
        buyFirst(area);
        awaitToast("该产品已无库存");
        assertEquals(0, cart().size());
    }
}
