/*
 * Opens MainActivity after logging in and checks the home tab built from the server's data.
 * Shortcuts, category tabs, the notice line and the pop-up advert must each start the expected
 * screen. Every test first waits for texts that show the home content has loaded. It then taps by
 * text or id and takes the activity main started with awaitNext, to check that activity's class,
 * intent or content.
 */
package com.talravex.huaihai.main.page_home.home;

import android.app.Activity;
import android.webkit.WebView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_cate.low_cate.cate_list.CateListActivity;
import com.talravex.huaihai.main.page_home.chinese_herb.ChineseHerbActivity;
import com.talravex.huaihai.main.page_home.diy_room.DiyListActivity;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.main.page_home.home.quee.HomeQueeActivity;
import com.talravex.huaihai.main.page_home.live.TLiveListActivity;
import com.talravex.huaihai.main.page_home.zone_all.ZoneApartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.Join.JoinActivity;
import com.talravex.huaihai.module.activits.ExplosiveGoldActivity;
import com.talravex.huaihai.module.activits.SeckillActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.relation.RelationDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main_driver.Driving.awaitShownInWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as MainActivity opens it, from the server's adverts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    @Test
    public void homeShowsTheAdvertsAndAShortcutOpensItsGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three texts come from different parts of the page. Waiting for all of them means the
        // shortcuts, the notice and the category tabs are loaded before any tap.
        await(() -> hasText(main, "全部商品") && hasText(main, "春节放假通知") && hasText(main, "中西成药"));
        click(main, "体温计");
        Activity list = awaitNext(main);
        assertTrue(list instanceof GoodsListActivity);
        await(() -> hasText(list, "电子体温计"));
        // The shortcut opens a screened list: goods shown under another category must not appear
        // among the thermometer's goods.
        assertTrue(!hasText(list, "感冒清热颗粒"));
    }

    @Test
    public void aCategoryTabShowsItsSubCategoriesAndOneOpensItsGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> hasText(main, "中西成药"));
        click(main, "中西成药");
        // The sub-categories appear inside main after the tab tap; only the tap on a sub-category
        // starts a new screen.
        await(() -> hasText(main, "消化系统"));
        click(main, "感冒用药");
        Activity cate = awaitNext(main);
        assertTrue(cate instanceof CateListActivity);
        // The category screen shows its own name as well as its goods.
        await(() -> hasText(cate, "感冒用药") && hasText(cate, "感冒清热颗粒"));
    }

    @Test
    public void shortcutsOpenTheAreasTheirLinksName() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> hasText(main, "秒杀专区") && hasText(main, "拼团专区"));
        // Each row pairs a shortcut's text with the activity class its link must start.
        Object[][] entries = {{"秒杀专区", SeckillActivity.class}, {"中药材专区", ChineseHerbActivity.class},
                {"拼团专区", ZoneApartActivity.class}, {"秋冬常备药", DiyListActivity.class}, {"直播", TLiveListActivity.class},
                {"爆品金专区", ExplosiveGoldActivity.class}, {"加盟专区", JoinActivity.class}, {"感冒组合购", RelationDetailActivity.class}};
        // Every shortcut is tapped on the same main activity, and each tap is checked against the
        // activity it started before the next tap.
        for (Object[] entry : entries) {
            click(main, (String) entry[0]);
            assertEquals(entry[1], awaitNext(main).getClass());
        }
    }

    @Test
    public void aNoticeOpensItsContent() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> hasText(main, "春节放假通知"));
        // Taps the notice area by its container id.
        click(main, R.id.qree_lyout);
        Activity notice = awaitNext(main);
        assertTrue(notice instanceof HomeQueeActivity);
        WebView web = notice.findViewById(R.id.view_web);
        // The notice body reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // such call is read. The null check comes first so the read does not fail while the
        // content is still loading.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("期间订单节后发货"));
        // the notice's own line, tapped, opens it too
        click(main, "春节放假通知");
        assertTrue(awaitNext(main) instanceof HomeQueeActivity);
    }

    @Test
    public void thePopUpAdvertShowsOnceItsPictureLoadsAndOpensItsGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The advert is looked up across all windows rather than under main, and it is tapped only
        // once it is shown.
        click(awaitShownInWindows(R.id.pop_adv_img));
        Activity detail = awaitNext(main);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The advert links to goods 1. The 0 default means a missing goodsId extra fails the
        // check.
        assertEquals(1, detail.getIntent().getIntExtra("goodsId", 0));
    }
}
