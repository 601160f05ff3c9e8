/*
 * Exercises the old promotion area, which the area helper builds directly after a login. The tests
 * walk its tabs and buy a tiered goods through the add dialog. They then check the cart line and
 * the basket group's total on the server. They also run the tier tab's search, which narrows the
 * list by keyword and by basket type.
 */
package com.talravex.huaihai.module.columncx;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static com.talravex.huaihai.module.activits.SeckillTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The old promotion area. Nothing in the app opens it (no link, advert, jump code or web bridge
 * names it), so it is started directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PromotionOldTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    private static Activity area() throws Exception {
        // Only the token stored by the login matters here; the screen that home returns is not
        // used.
        home("renhe", "renhe123");
        Activity area = Robolectric.buildActivity(PromotionOldActivity.class).setup().get();
        await(() -> hasText(area, "中药精选"));
        return area;
    }

    @Test
    public void tabsShowTheirGoodsAndATierIsBoughtAtItsPrice() throws Exception {
        Activity area = area();
        assertTrue(hasText(area, "感冒清热颗粒") && hasText(area, "¥13.90") && hasText(area, "西药精选"));
        // The third tab is hidden, so the tests go from rb_2 straight to rb_4.
        assertEquals(View.GONE, area.findViewById(R.id.rb_3).getVisibility());
        click(area, R.id.rb_2);
        await(() -> hasText(area, "板蓝根颗粒") && hasText(area, "买满 10 盒加 1 元换购体温计"));
        click(area, R.id.rb_4);
        await(() -> hasText(area, "≥50"));
        assertTrue(hasText(area, "云南白药胶囊"));
        click(area, R.id.iv_btn_add);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_in)).setText("10");
        click(dialog.findViewById(R.id.tv_btn));
        awaitToast("添加成功");
        JSONObject line = cart().getJSONObject(0);
        assertEquals(1, line.getIntValue("goods_id"));
        assertEquals(10, line.getIntValue("number"));
        JSONObject group = get("https://pc.mall.example/api/goods/cart/getAllBasketApp", UserTool.getToken())
                .getJSONObject("content").getJSONArray("list").getJSONObject(0);
        // Ten boxes give a group total of 150.0, which means each box was charged 15.00.
        assertEquals(150.0, group.getDoubleValue("allPrice"), 0.001);
    }

    @Test
    public void theTierSearchKeepsTheMatchingGoods() throws Exception {
        Activity area = area();
        click(area, R.id.rb_4);
        await(() -> hasText(area, "≥50"));
        ((EditText) area.findViewById(R.id.et_in)).setText("云南");
        click(area, R.id.tv_btn_hunt);
        await(() -> !hasText(area, "感冒清热颗粒"));
        assertTrue(hasText(area, "云南白药胶囊"));
        // the limited-purchase basket (type 2) holds no tiered goods
        click(((View) area.findViewById(R.id.et_in).getParent()).findViewById(R.id.rb_2));
        await(() -> !hasText(area, "云南白药胶囊"));
    }
}
