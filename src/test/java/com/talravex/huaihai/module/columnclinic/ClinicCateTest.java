/*
 * Goes from the clinic area's search button to the category screen and checks each category's
 * goods count. It then switches the top-level category and follows a subcategory to a
 * GoodsListActivity. That list must hold only the subcategory's goods.
 */
package com.talravex.huaihai.module.columnclinic;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The clinic categories, opened from the clinic area: each with how many goods lie under it, and their goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClinicCateTest {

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
    public void categoriesCountTheirGoodsAndListThem() throws Exception {
        Activity area = open("renhe", "renhe123", "/clinicArea");
        click(area, R.id.iv_btn_hunt);
        Activity cate = awaitNext(area);
        await(() -> hasText(cate, "呼吸系统"));
        // The first top-level category shows by default, with a total of 2 and a subcategory whose
        // count is 共0种.
        assertTrue(hasText(cate, "全部：2种") && hasText(cate, "感冒发热") && hasText(cate, "共0种"));
        click(cate, "诊所外科");
        await(() -> hasText(cate, "活血化瘀"));
        // Switching the top category replaces its subcategories rather than adding to them.
        assertFalse(hasText(cate, "呼吸系统"));
        click(cate, "活血化瘀");
        Activity list = awaitNext(cate);
        // The subcategory tap starts the generic goods list, whose contents must be limited to
        // 活血化瘀's goods.
        assertTrue(list instanceof GoodsListActivity);
        await(() -> hasText(list, "云南白药胶囊"));
        assertFalse(hasText(list, "感冒清热颗粒"));
    }
}
