/*
 * Opens the cross-border area from the home screen's shortcut through the imported fromHome helper
 * and checks which goods it lists. The first test asserts the screen's type and that two goods
 * show while two others do not. The second opens a goods' detail screen from its row, then uses
 * the row's add button and the imported buy helper to order four, and reads the cart.
 */
package com.talravex.huaihai.main.page_home.show_goods;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_home.exchange.ExcListTest.fromHome;
import static com.talravex.huaihai.module.activits.ExplosiveGoldTest.buy;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cross-border goods, opened from the home tab's shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShowGoodsTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    @Test
    public void areaListsOnlyCrossBorderGoods() throws Exception {
        Activity area = fromHome("跨境专区");
        assertTrue(area instanceof ShowGoodsActivity);
        await(() -> hasText(area, "板蓝根颗粒") && hasText(area, "云南白药胶囊"));
        assertFalse(hasText(area, "感冒清热颗粒") || hasText(area, "电子体温计"));
    }

    @Test
    public void aGoodsOpensItsDetailAndItsAddButtonBuysIt() throws Exception {
        Activity area = fromHome("跨境专区");
        await(() -> hasText(area, "云南白药胶囊"));
        click(area, R.id.regmn_lyout);
        Activity detail = awaitNext(area);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The detail screen must carry goodsId 2; the default of 0 passed to getIntExtra would
        // come back if the extra were missing.
        assertEquals(2, detail.getIntent().getIntExtra("goodsId", 0));
        click(area, R.id.regmn_add);
        assertEquals("添加成功", buy(R.id.adp_num, R.id.adp_ok, "4"));
        // Reads the first cart line, so this relies on the cart holding no other line before this
        // add.
        assertEquals(4, cart().getJSONObject(0).getIntValue("number"));
    }
}
