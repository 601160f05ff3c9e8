/*
 * Robolectric tests of the favourites list. Each test logs in as the clinic user, adds goods 1 and
 * 2 to favourites over HTTP, opens CommonListActivity in its collection mode and waits for both
 * goods. One test then deletes one goods and checks the server's count; the other buys all chosen
 * goods into the cart and checks the cart lines.
 */
package com.talravex.huaihai.module.collection;

import android.app.Activity;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.CommonListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourites: the user's kept goods from the server, and taking one off. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Closes any windows left open after each test, whether it passed or failed.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static final String FAVOURITE = "https://pc.mall.example/api/goods/favorite/";

    /** The favourites list, opened after goods 1 and 2 are made the user's favourites. */
    private static Activity favourites(String token) throws Exception {
        // The token is stored and both favourites are added before the list is built, so the
        // list's first load already holds them, fetched as this user.
        UserTool.setToken(token);
        post(FAVOURITE + "addGoods", token, "ids", "1", "type", "1");
        post(FAVOURITE + "addGoods", token, "ids", "2", "type", "1");
        Activity list = Robolectric.buildActivity(CommonListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommonListActivity.class).putExtra("type", CommonListActivity.Type_Collection)).setup().get();
        await(() -> hasText(list, "感冒清热颗粒") && hasText(list, "板蓝根颗粒"));
        // The store price of 感冒清热颗粒 is shown alongside the names.
        assertTrue(hasText(list, "¥15.80"));
        return list;
    }

    @Test
    public void theFavouritesShowAndOneIsTakenOff() throws Exception {
        String token = login("renhe_clinic", "clinic123").getString("content");
        Activity list = favourites(token);
        // The delete press removes 板蓝根颗粒 from the screen, and the server's total dropping to 1
        // shows the removal was stored, not just hidden.
        click(list, R.id.iv_btn_del);
        awaitToast("删除成功");
        assertFalse(hasText(list, "板蓝根颗粒"));
        assertEquals(1, get("https://pc.mall.example/api/user/info/myCollectionGoods?pageNumber=1&pageSize=40", token)
                .getJSONObject("content").getIntValue("total"));
    }

    /** The chosen favourites are bought into the cart, each by its step (板蓝根颗粒 two at a time). */
    @Test
    public void theChosenFavouritesAreBought() throws Exception {
        String token = login("renhe_clinic", "clinic123").getString("content");
        Activity list = favourites(token);
        // Everything is checked before buying, so both goods go to the cart in one step.
        click(list, R.id.check_all);
        click(list, R.id.tv_btn_buy);
        awaitToast("购买成功");
        // Goods 1 lands as one in the cart and goods 2 as two, each at its own purchase step.
        assertEquals(1, line(token, 1).getIntValue("cartNumber"));
        assertEquals(2, line(token, 2).getIntValue("cartNumber"));
    }
}
