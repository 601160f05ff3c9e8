/*
 * Adds lines from the package, new-user and trade-in screens, then checks them in the server's
 * cart, on the cart tab and in the settled order. The helpers come from other test classes: open
 * and fromHome log in and open an area, buy fills the quantity popup and returns its message, and
 * popView finds a view in the open popup. Before each test the popup library's provider is
 * started. Afterwards windows are closed and the login is cleared.
 */
package com.talravex.huaihai.main.page_cart;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.BankTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import razerdp.basepopup.BasePopupInitializer;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static com.talravex.huaihai.main.page_home.exchange.ExcListTest.fromHome;
import static com.talravex.huaihai.main.page_home.prom.PromTabListsTest.popView;
import static com.talravex.huaihai.module.activits.ExplosiveGoldTest.buy;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Lines added from the promotions' own screens, in the cart at the promotion's price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PromotionLinesTest {

    /** The popup library's start-up provider, which the library's manifest adds to a built app. */
    @Before
    public void startPopups() {
        Robolectric.setupContentProvider(BasePopupInitializer.class);
    }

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
    public void aPackageFromItsScreenIsInTheCartAtThePackagePrice() throws Exception {
        // The package area's add button asks for confirmation in a popup, which the positive
        // button answers.
        Activity area = open("renhe", "renhe123", "/commPack");
        await(() -> hasText(area, "感冒组合装"));
        click(area, R.id.re_com_add);
        click(popView(R.id.c_positiveButton));
        awaitToast("添加成功");
        String token = UserTool.getToken();
        // The package's fields sit on its group, the first in the list, not on the goods lines
        // inside it.
        JSONObject pack = get(API + "goods/cart/getAllBasketApp", token).getJSONObject("content").getJSONArray("list").getJSONObject(0);
        assertEquals(3, pack.getIntValue("combinationType"));
        assertEquals(1, pack.getIntValue("packId"));
        assertEquals(1, pack.getIntValue("packNum"));
        assertEquals(25.0, pack.getDoubleValue("allPrice"), 0.001);
        MainActivity main = cartTab();
        await(() -> "25".equals(total(main)));
        assertTrue(hasText(main, "感冒组合装") && hasText(main, "板蓝根颗粒"));
        // settled and ordered at the package price, with the freight of a small order
        click(main, R.id.tv_btn_submit);
        Activity sure = awaitNext(main);
        await(() -> "张敏 13800000001".equals(text(sure, R.id.tv_name)));
        // The payable sum is the package's 25 plus 10 of freight, which the stored order's
        // payableAmount then confirms.
        await(() -> BankTools.showRmbMoney(35).equals(text(sure, R.id.tv_pay_sum)));
        click(sure, R.id.tv_sure_submit);
        awaitNext(sure);
        JSONObject order = get(API + "user/transaction/getGoodsOrderList?type=0&pageNumber=1&pageSize=1", token)
                .getJSONObject("content").getJSONArray("data").getJSONObject(0);
        assertEquals(35, order.getDoubleValue("payableAmount"), 0.001);
        // Submitting the order removes the settled lines from the cart.
        assertTrue(lines(token).isEmpty());
    }

    @Test
    public void aNewUserLineKeepsItsPriceAndLimitToTheOrder() throws Exception {
        // One ordinary box of goods 1 goes in first, so the order mixes a normal line with the
        // new-user one.
        cartOf("renhe", "renhe123", 1, 1);
        Activity area = open("renhe", "renhe123", "/newPerson");
        await(() -> hasText(area, "板蓝根颗粒"));
        click(area, R.id.regmn_add);
        assertEquals("添加成功", buy(R.id.adp_num, R.id.adp_ok, "2"));
        // its own line, at the new-user price, within the new-user limit of 2
        JSONObject line = line(UserTool.getToken(), 2);
        assertEquals(21, line.getIntValue("basketType"));
        assertEquals(9.9, line.getDoubleValue("price"), 0.001);
        click(area, R.id.regmn_add);
        // A second add of 2 would go past the limit, so it is refused and the line stays at 2.
        assertEquals("该商品最多购买2", buy(R.id.adp_num, R.id.adp_ok, "2"));
        // settled and ordered at that price, with the ordinary line and the freight
        MainActivity main = cartTab();
        // 15.8 for the ordinary box plus 2 × 9.9 = 35.6; with 10 of freight the order comes to
        // 45.6.
        await(() -> "35.6".equals(total(main)));
        click(main, R.id.tv_btn_submit);
        Activity sure = awaitNext(main);
        await(() -> "张敏 13800000001".equals(text(sure, R.id.tv_name)));
        await(() -> BankTools.showRmbMoney(45.6).equals(text(sure, R.id.tv_pay_sum)));
        click(sure, R.id.tv_sure_submit);
        awaitNext(sure);
        JSONObject order = get(API + "user/transaction/getGoodsOrderList?type=0&pageNumber=1&pageSize=1", UserTool.getToken())
                .getJSONObject("content").getJSONArray("data").getJSONObject(0);
        assertEquals(45.6, order.getDoubleValue("payableAmount"), 0.001);
    }

    @Test
    public void aTradeInFromItsScreenIsEarnedAtItsQuantityAndPrice() throws Exception {
        Activity area = fromHome("换购活动");
        await(() -> hasText(area, "感冒清热颗粒"));
        click(area, R.id.regmn_add);
        // Nine boxes, one short of the ten the trade-in asks for.
        assertEquals("添加成功", buy(R.id.adp_num, R.id.adp_ok, "9"));
        // in the trade-in basket, below the trade-in's quantity: its thermometer not yet earned
        assertEquals(17, line(UserTool.getToken(), 1).getIntValue("basketType"));
        JSONObject gift = line(UserTool.getToken(), 1).getJSONArray("giftGoodsViews").getJSONObject(0);
        assertEquals("电子体温计", gift.getString("name"));
        assertEquals(0, gift.getIntValue("giveawayQuantity"));
        MainActivity main = cartTab();
        // Below the trade-in's quantity the boxes cost the ordinary 15.8: 9 × 15.8 = 142.2.
        await(() -> "142.2".equals(total(main)));
        // the tenth box reaches the trade-in: 10 at the tier's 15.00 and the thermometer at 1.00
        clickInRow(main, "感冒清热颗粒", R.id.iv_btn_add);
        // Ten boxes at 15 plus the thermometer at 1: 150 + 1 = 151.
        await(() -> "151".equals(total(main)));
        assertTrue(hasText(main, "换购") && hasText(main, "X1.0") && hasText(main, "¥1.00"));
        assertEquals(1, line(UserTool.getToken(), 1).getJSONArray("giftGoodsViews").getJSONObject(0).getIntValue("giveawayQuantity"));
    }
}
