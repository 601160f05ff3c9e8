/*
 * Logs in, opens MainActivity on tab index 1, and waits for the server's categories and the first
 * category's goods. It then selects another category and waits until that category's goods replace
 * the first one's.
 */
package com.talravex.huaihai.main.page_cate.new_cate;

import android.app.Activity;
import android.content.Intent;

import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The categories tab: the server's category tree, and each category's goods. */
@RunWith(RobolectricTestRunner.class)
public class CateTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void aCategoryShowsItsOwnGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1)).setup().get();
        await(() -> hasText(main, "医疗器械") && hasText(main, "感冒用药") && hasText(main, "感冒清热颗粒"));
        assertTrue(hasText(main, "加入购物车"));
        // Goods from the other category are not shown yet, so the list is limited to the selected
        // category.
        assertFalse(hasText(main, "云南白药胶囊"));
        click(main, "消化系统");
        // Both halves must hold: the new goods appear and the earlier category's goods are gone.
        await(() -> hasText(main, "云南白药胶囊") && !hasText(main, "感冒清热颗粒"));
    }
}
