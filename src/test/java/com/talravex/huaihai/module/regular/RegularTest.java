package com.talravex.huaihai.module.regular;

import android.app.Activity;

import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods a user buys often, opened from the home tab's link, from the user's own orders. */
@RunWith(RobolectricTestRunner.class)
public class RegularTest {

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
    public void theOrderedGoodsShowAndOpenTheirDetail() throws Exception {
        Activity list = open("kangle", "kangle123", "/oftenToBuy");
        await(() -> hasText(list, "云南白药胶囊"));
        assertEquals("常购清单", text(list, com.talravex.huaihai.R.id.tv_title_center));
        assertFalse(hasText(list, "感冒清热颗粒"));
        click(list, "云南白药胶囊");
        assertTrue(awaitNext(list) instanceof GoodsDetailActivity);
    }

    @Test
    public void aUserWithoutOrdersHasNone() throws Exception {
        String token = login("renhe", "renhe123").getString("content");
        assertEquals(0, get("https://pc.mall.example/api/user/transaction/frequentPurchase?pageNumber=1&pageSize=40", token)
                .getJSONObject("content").getJSONArray("data").size());
        assertEquals(1, get("https://pc.mall.example/api/user/transaction/frequentPurchase?pageNumber=1&pageSize=40",
                login("kangle", "kangle123").getString("content")).getJSONObject("content").getIntValue("total"));
    }
}
