package com.talravex.huaihai.main.page_home.zone_all;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The combination zone, opened by its link: its packages, and adding one to the cart at the package price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZoneComboTest {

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
    public void zoneListsThePackagesAndAddsOneAtThePackagePrice() throws Exception {
        Activity zone = open("renhe", "renhe123", "/combZone");
        await(() -> hasText(zone, "感冒组合装"));
        assertEquals("组合购专区", text(zone, R.id.simple_titlebar_text));
        assertTrue(hasText(zone, "¥25.00") && hasText(zone, "¥28.30") && hasText(zone, "限购数量：5"));
        assertTrue(hasText(zone, "感冒清热颗粒") && hasText(zone, "x1") && hasText(zone, "¥15.80"));
        click(zone, R.id.re_zcom_add);
        await(() -> "2".equals(text(zone, R.id.re_zcom_edt)));
        click(zone, R.id.re_zcom_ok);
        awaitToast("添加成功");
        // one line of each goods, two packages of each, their shares making the package price
        JSONArray lines = cart();
        assertEquals(2, lines.size());
        double pack = 0;
        for (int i = 0; i < 2; i++) {
            assertEquals(2, lines.getJSONObject(i).getIntValue("number"));
            assertEquals(9, lines.getJSONObject(i).getIntValue("type"));
            pack += lines.getJSONObject(i).getDoubleValue("price");
        }
        assertEquals(25.00, pack, 0.001);
        // a goods entry of the package opens its goods
        click(zone, "感冒清热颗粒");
        assertTrue(awaitNext(zone) instanceof GoodsDetailActivity);
    }

    @Test
    public void packagesStopAtTheirLimit() throws Exception {
        Activity zone = open("renhe", "renhe123", "/combZone");
        await(() -> hasText(zone, "感冒组合装"));
        click(zone, R.id.re_zcom_add);
        await(() -> "2".equals(text(zone, R.id.re_zcom_edt)));
        click(zone, R.id.re_zcom_ok);
        awaitToast("添加成功");
        for (int i = 2; i < 5; i++) click(zone, R.id.re_zcom_add);
        await(() -> "5".equals(text(zone, R.id.re_zcom_edt)));
        click(zone, R.id.re_zcom_add);
        awaitToast("最多购买5份");
        assertEquals("5", text(zone, R.id.re_zcom_edt));
        // two in the cart and five more are over the package's limit
        click(zone, R.id.re_zcom_ok);
        awaitToast("该套餐最多购买5份");
        assertEquals(2, cart().getJSONObject(0).getIntValue("number"));
    }
}
