package com.talravex.huaihai.ui.activits;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.SkipTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common list screen, each list type opened from the entry that opens it in the app. */
@RunWith(RobolectricTestRunner.class)
public class CommonListTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    private static final String HOST = "https://pc.mall.example";

    /** The mine tab of the shop the user signs in to. */
    private static Activity mineTab(String user, String password, String shop) throws Exception {
        UserTool.setToken(login(user, password).getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        await(() -> hasText(main, shop));
        return main;
    }

    private static Activity list(int type, boolean more) {
        return Robolectric.buildActivity(CommonListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommonListActivity.class).putExtra("type", type).putExtra("more", more)).setup().get();
    }

    @Test
    public void frequentlyBoughtGoodsFromTheMineTab() throws Exception {
        Activity main = mineTab("kangle", "kangle123", "康乐药店");
        click(main, "常购清单");
        Activity list = awaitNext(main);
        assertTrue(list instanceof CommonListActivity);
        assertEquals("常购清单", text(list, R.id.tv_title_center));
        await(() -> hasText(list, "云南白药胶囊") && hasText(list, "0.25g*32粒"));
        click(list, "云南白药胶囊");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("goodsId", 0));

        // the menu button the mine tab asks for: its shortcut menu leads to the messages
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_btn_more).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        click(list, R.id.iv_btn_more);
        click(list, R.id.ll_btn_1);
        assertTrue(awaitNext(list) instanceof MsgActivity);
    }

    @Test
    public void aShopThatOrderedNothingHasNoFrequentGoods() throws Exception {
        String token = login("renhe_clinic", "clinic123").getString("content");
        assertEquals(0, get(HOST + "/api/user/transaction/frequentPurchase?pageNumber=1&pageSize=40", token)
                .getJSONObject("content").getIntValue("total"));
    }

    @Test
    public void favouritesFromTheMineTab() throws Exception {
        post(HOST + "/api/goods/favorite/addGoods", login("renhe", "renhe123").getString("content"), "ids", "4", "type", "1");
        Activity main = mineTab("renhe", "renhe123", "仁和大药房");
        click(main, "我的收藏");
        Activity list = awaitNext(main);
        assertEquals("我的收藏", text(list, R.id.tv_title_center));
        await(() -> hasText(list, "电子体温计"));
    }

    @Test
    public void redPacketRecordsAsTheRedPacketPageOpensThem() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity list = list(CommonListActivity.Type_HongBao, true);
        assertEquals("红包使用记录", text(list, R.id.tv_title_center));
        // only the red packet records (types 3 and -3), a title cut at the remark's ':'
        await(() -> hasText(list, "红包发放") && hasText(list, "红包抵扣"));
        assertTrue(hasText(list, "订单编号：无"));
        assertTrue(hasText(list, "订单编号：DD20240115001"));
        assertTrue(hasText(list, "- 5.00"));
        assertTrue(hasText(list, "+ 20.00"));
        assertFalse(hasText(list, "余额充值"));
    }

    @Test
    public void theNativeLinkOpensThePeriodOrdersWithoutTheMenu() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SkipTools.skipNotif(home, 5, "/nativeApp/collectPaymentDays");
        Activity list = awaitNext(home);
        assertEquals("账期汇总订单", text(list, R.id.tv_title_center));
        assertEquals(View.GONE, list.findViewById(R.id.iv_btn_more).getVisibility());
    }

    @Test
    public void anUnknownTypeClosesTheScreen() {
        assertTrue(list(9, false).isFinishing());
        assertTrue(Robolectric.buildActivity(CommonListActivity.class).setup().get().isFinishing());
    }
}
