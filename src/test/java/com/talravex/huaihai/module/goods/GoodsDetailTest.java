/*
 * Drives the goods detail screen against the server for a logged-in account. Each test opens the
 * screen for a goods id through detail(), which returns only after the goods' name has shown, then
 * taps, types and checks toasts or the screens that follow. A favourite is checked on screen and
 * through the server's favourites list, and the viewed-goods screen must then list the same goods.
 * The quantity test walks three goods: one with a purchase limit, one with a minimum and one with
 * no stock.
 */
package com.talravex.huaihai.module.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.full_list.FullListActivity;
import com.talravex.huaihai.main.page_home.zone_all.ZoneApartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.lishi_list.GoodsLisActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail: the server's goods, keeping it as a favourite and as viewed, the quantity rules. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Runs before every test, so each detail screen and each favourites() request carries this
     * account's token, which is the content field of the login reply.
     */
    @Before
    public void logIn() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
    }

    /**
     * Builds the detail screen through create, start and resume, with the goods id as the goodsId
     * extra. It returns only once the name has shown, so callers can tap at once.
     */
    private static Activity detail(int goodsId, String name) throws Exception {
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId)).setup().get();
        await(() -> hasText(detail, name));
        return detail;
    }

    /**
     * Reads the account's favourite goods from the server, one page of up to 40, as the content's
     * data array. The favourite test relies on it holding only the goods it added.
     */
    private static JSONArray favourites() throws Exception {
        return get("https://pc.mall.example/api/user/info/myCollectionGoods?pageNumber=1&pageSize=40", UserTool.getToken())
                .getJSONObject("content").getJSONArray("data");
    }

    @Test
    public void aFavouriteIsKeptAndTheGoodsIsViewed() throws Exception {
        Activity detail = detail(3, "云南白药胶囊");
        assertTrue(hasText(detail, "返回") && hasText(detail, "分享") && hasText(detail, "更多"));
        click(detail, R.id.tv_collect);
        // The favourites are read fresh on each check. An exception from the request is wrapped in
        // an AssertionError, so the condition lambda throws nothing checked.
        await(() -> {
            try {
                return favourites().size() == 1 && favourites().getJSONObject(0).getIntValue("id") == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The history button opens the viewed-goods screen, which must list the goods just opened.
        click(detail, R.id.iv_btn_lishi);
        Activity viewed = awaitNext(detail);
        assertTrue(viewed instanceof GoodsLisActivity);
        await(() -> hasText(viewed, "云南白药胶囊"));
    }

    /** Over the limit or under the minimum, the field is set back and the rule told. */
    @Test
    public void theQuantityKeepsToTheLimitMinimumAndStock() throws Exception {
        Activity limited = detail(3, "云南白药胶囊");
        // Goods 3 allows at most 10: typing 11 and adding to cart shows the limit toast and puts
        // 10 back in the field.
        type(limited, R.id.et_num_in, "11");
        click(limited, R.id.tv_btn_addcart);
        await(() -> ShadowToast.showedToast("该商品最多购买10"));
        assertEquals("10", text(limited, R.id.et_num_in));

        Activity minimum = detail(2, "板蓝根颗粒");
        // Goods 2 needs at least 2. Typing 0 brings both the zero-quantity toast and the minimum
        // toast, and the field is set to 2. The zero toast is found by scanning every toast shown,
        // while showedToast checks the other.
        type(minimum, R.id.et_num_in, "0");
        click(minimum, R.id.tv_btn_addcart);
        await(() -> ShadowToast.showedToast("该商品最低购买量为2"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() instanceof TextView
                && "购买数量不能为0".contentEquals(((TextView) t.getView()).getText())));
        assertEquals("2", text(minimum, R.id.et_num_in));

        // Goods 4 has a maximum stock of 0, so even a quantity of 1 is refused with the stock
        // toast.
        Activity none = detail(4, "电子体温计");
        type(none, R.id.et_num_in, "1");
        click(none, R.id.tv_btn_addcart);
        await(() -> ShadowToast.showedToast("该商品最大库存为0"));
    }

    /** Its tier prices, the gift campaign and package it is in; each activity's row opens its screen. */
    @Test
    public void theDetailShowsItsTiersCampaignAndPackage() throws Exception {
        Activity detail = detail(1, "感冒清热颗粒");
        // The tier row (at least 10 boxes at ¥15.00) is awaited rather than asserted, because it
        // may show later than the name.
        await(() -> hasText(detail, "≥10盒") && hasText(detail, "¥15.00"));
        assertEquals("感冒季满赠", text(detail, R.id.dfull_title));
        assertTrue(hasText(detail, "组合满赠") && hasText(detail, "组合购"));
        // Rows are tapped by their text: the package's row must open ZoneApartActivity and the
        // campaign's row FullListActivity.
        click(detail, "感冒组合装：两盒同购更优惠");
        assertTrue(awaitNext(detail) instanceof ZoneApartActivity);
        click(detail, "感冒季满赠：感冒用药满 500 元赠体温计一支");
        assertTrue(awaitNext(detail) instanceof FullListActivity);
    }

    /** What the user may like (the recommended goods) and the picture for after buying. */
    @Test
    public void theDetailShowsWhatYouMayLikeAndItsPicture() throws Exception {
        Activity detail = detail(4, "电子体温计");
        // Both the recommendations block and the after-buying picture block must become visible,
        // and goods 1's name must be among the recommendations.
        await(() -> detail.findViewById(R.id.ll_recommend).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.detail_config_lyout).getVisibility() == View.VISIBLE);
        assertTrue(hasText(detail, "感冒清热颗粒"));
    }
}
