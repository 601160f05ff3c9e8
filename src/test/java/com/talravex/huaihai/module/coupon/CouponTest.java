/*
 * Covers coupons from end to end: the centre reached from a goods detail, and receiving one coupon
 * or all of them. It also covers the mine tab's coupon lists by state and the cart's prompts. An
 * order uses a coupon and returns it when cancelled, and the promotion coupon dialog receives what
 * it shows. Screens are driven through Robolectric, while mine reads the user's coupons straight
 * from the server by state. Each step therefore checks what the server holds, not only what the
 * screen shows. The tall screen qualifier keeps long lists and order pages laid out at once, so
 * text lookups can find every row.
 */
package com.talravex.huaihai.module.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.columncx.CouponDialog;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.module.place.OrderSureActivity;
import com.talravex.huaihai.tools.BankTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon centre, receiving coupons, the user's coupons and a coupon used by an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CouponTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The names of the user's coupons in a state (0 not used, 1 used, -1 expired), as the server keeps them. */
    private static List<String> mine(String token, int status) {
        // Wraps any failure in an AssertionError, so the method throws no checked exception and
        // can sit inside await conditions as well as asserts; a page size of 50 reads every coupon
        // a user has in one state.
        try {
            List<String> names = new ArrayList<>();
            for (Object o : get(API + "user/assets/getCoupon?status=" + status + "&pageNumber=1&pageSize=50", token)
                    .getJSONObject("content").getJSONArray("data")) {
                names.add(((com.alibaba.fastjson.JSONObject) o).getJSONObject("couponInfo").getString("name"));
            }
            return names;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String logIn(String user, String password) throws Exception {
        // Stores the token for the screens and also returns it for the direct API calls.
        String token = login(user, password).getString("content");
        UserTool.setToken(token);
        return token;
    }

    /** Clicks the view showing the text under the root, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The text of the view with the id in the list row that shows the text. */
    private static String inRow(Activity activity, String text, int id) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View row : found) {
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            if (row.findViewById(id) != null) return ((TextView) row.findViewById(id)).getText().toString();
        }
        // Returns null while no such row is drawn, which lets await keep polling.
        return null;
    }

    @Test
    public void theCentreFromGoodsDetailReceivesOnceAndShowsADetail() throws Exception {
        String token = logIn("renhe", "renhe123");
        // Receives coupon 1 over the API first, so the centre has only one coupon left to take.
        assertEquals(200, post(API + "promotion/coupon/getCoupon", token, "couponId", "1").getIntValue("code"));
        Activity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 1)).setup().get();
        await(() -> goods.findViewById(R.id.gdel_coupon_view).getVisibility() == View.VISIBLE);
        click(goods, R.id.re_cop_okt);
        Activity centre = awaitNext(goods);
        assertTrue(centre instanceof CouponActivity);
        await(() -> hasText(centre, "全部领取(1)"));

        clickInRow(centre, "全场通用券", R.id.tv_btn_receive);
        awaitToast("领取成功");
        // After this tap the user holds both coupons, in the order the server lists them.
        assertEquals(List.of("全场通用券", "感冒用药券"), mine(token, 0));
        // A second tap on the same coupon is refused with the per-person limit, and the coupon
        // received over the API is refused as already held, so the count stays at 2.
        clickInRow(centre, "全场通用券", R.id.tv_btn_receive);
        awaitToast("该优惠券每人限领2张");
        clickInRow(centre, "感冒用药券", R.id.tv_btn_receive);
        awaitToast("您已领取过该优惠券");
        assertEquals(2, mine(token, 0).size());

        clickInRow(centre, "感冒用药券", R.id.coupon_lyout);
        Activity detail = awaitNext(centre);
        assertTrue(detail instanceof CouponDetailsActivity);
        assertEquals("感冒用药券", text(detail, R.id.coup_title));
        // The detail shows the coupon's validity range, and its button leads on to a goods list.
        assertEquals("使用时间：2026-01-01至2099-12-31", text(detail, R.id.coup_time));
        click(detail, R.id.coup_ok);
        assertTrue(awaitNext(detail) instanceof GoodsListActivity);
    }

    /** The centre's 全部领取 receives every coupon left; with none left it goes. */
    @Test
    public void theCentreReceivesAllThatIsLeftThenHidesItsButton() throws Exception {
        String token = logIn("renhe", "renhe123");
        Activity centre = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // For a user who has received nothing, the receive-all button counts the two coupons left.
        await(() -> hasText(centre, "全部领取(2)"));
        click(centre, "全部领取(2)");
        awaitToast("领取成功");
        // Waits until the server holds both coupons and the receive-all bar is no longer visible.
        await(() -> mine(token, 0).size() == 2 && centre.findViewById(R.id.ll_btn_receive).getVisibility() != View.VISIBLE);
        assertTrue(!hasText(centre, "全部领取(2)"));
    }

    @Test
    public void myCouponsFromTheMineTabByState() throws Exception {
        String token = logIn("renhe", "renhe123");
        post(API + "promotion/coupon/getCoupon", token, "couponId", "1");
        // StartActivity forwards to MainActivity; tab 3 is the mine tab, whose coupon row must
        // show the count of 1 from the coupon received above.
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        await(() -> "1".equals(inRow(main, "优惠券", R.id.min_zc_msg)));
        click(main, "优惠券");
        Activity means = awaitNext(main);
        assertTrue(means instanceof MeansActivity);
        await(() -> hasText(means, "感冒用药券"));
        TabLayout states = means.findViewById(R.id.coupon_means_tab);
        // The tabs follow mine's states, as the asserts bear out: tab 1 shows used coupons and tab
        // 2 shows expired ones.
        click(states.getTabAt(1).view);
        await(() -> hasText(means, "全场通用券") && !hasText(means, "感冒用药券"));
        click(states.getTabAt(2).view);
        await(() -> hasText(means, "新春券"));
        clickInRow(means, "新春券", R.id.means_coupon_lyout);
        // Tapping an expired coupon only raises a toast, and the server still lists that coupon as
        // expired.
        awaitToast("该优惠卷已过期");
        assertEquals(List.of("新春券"), mine(token, -1));
    }

    /**
     * The cart tells of coupons to receive and, at settling, of one this order could use; received,
     * the order takes it off, uses it, and gives it back when cancelled.
     */
    @Test
    public void anOrderUsesAReceivedCoupon() throws Exception {
        // Fills the cart with goods 1 in the amount that the 15-box price below counts on, and
        // keeps the returned token for the direct calls.
        String token = cartOf("renhe", "renhe123", 1, 15);
        MainActivity main = cartTab();
        await(() -> hasText(main, "您有2张优惠券可领取"));
        click(main, R.id.tv_btn_submit);
        // Submitting while coupons remain to be received shows a hint dialog before settling.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(hint, "前往领取");
        await(() -> ShadowDialog.getLatestDialog() instanceof com.talravex.huaihai.dialog.CouponReceiveDialog);
        Dialog receive = ShadowDialog.getLatestDialog();
        assertEquals("全部领取(2)", ((TextView) receive.findViewById(R.id.tv_btn_receive)).getText().toString());
        click(receive.findViewById(R.id.tv_btn_receive));
        awaitToast("领取成功");
        assertEquals(2, mine(token, 0).size());
        receive.dismiss();

        click(main, R.id.tv_btn_submit);
        // The second submit opens a new dialog, so the wait rules out the dismissed receive dialog
        // before 直接结算 is clicked.
        await(() -> ShadowDialog.getLatestDialog() != receive && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接结算");
        Activity sure = awaitNext(main);
        assertTrue(sure instanceof OrderSureActivity);
        // Waits for both the coupon's deduction of 20 and the default address, since both arrive
        // after the screen opens.
        await(() -> hasText(sure, "- " + BankTools.showRmbMoney(20)) && "张敏 13800000001".equals(text(sure, R.id.tv_name)));
        // 15 boxes at the ladder's 15.00, less the coupon, with the freight
        assertEquals(BankTools.showRmbMoney(225 - 20 + 10), text(sure, R.id.tv_pay_sum));
        click(sure, R.id.tv_sure_submit);
        await(() -> mine(token, 1).contains("感冒用药券"));
        JSONArray orders = get(API + "user/transaction/getGoodsOrderList?type=0&pageNumber=1&pageSize=1", token)
                .getJSONObject("content").getJSONArray("data");
        // The server records the same figure as payable: 225 − 20 + 10 = 215.
        assertEquals(215, orders.getJSONObject(0).getDoubleValue("payableAmount"), 0.001);

        // Cancelling the order by its number must put the used coupon back among the unused ones.
        assertEquals(200, get(API + "user/transaction/cancel?orderNumber=" + orders.getJSONObject(0).getString("orderNumber"), token).getIntValue("code"));
        assertTrue(mine(token, 0).contains("感冒用药券"));
    }

    /** The cart's bar counts the coupons the user can still receive: each up to his limit, less those he holds. */
    @Test
    public void theCartsBarCountsTheCouponsLeftToReceive() throws Exception {
        cartOf("kangle", "kangle123", 1, 1);
        MainActivity main = cartTab();
        // This user starts with 3 coupons to receive, and after the receive-all the bar must drop
        // to 1.
        await(() -> hasText(main, "您有3张优惠券可领取"));
        click(main, R.id.tv_btn_get);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.talravex.huaihai.dialog.CouponReceiveDialog);
        Dialog receive = ShadowDialog.getLatestDialog();
        click(receive.findViewById(R.id.tv_btn_receive));
        awaitToast("领取成功");
        receive.dismiss();
        await(() -> hasText(main, "您有1张优惠券可领取"));
    }

    /** The promotion page's coupon dialog (no screen opens it yet), made as its constructor asks, receives every coupon it shows. */
    @Test
    public void thePromotionDialogReceivesAllItShows() throws Exception {
        String token = cartOf("renhe", "renhe123");
        // Feeds the dialog the coupon centre's own list, read with a page size large enough to
        // hold every coupon.
        List<CouponItem> items = JSON.parseArray(get(API + "promotion/coupon/couponHomePage?pageNumber=1&pageSize=1000", token)
                .getJSONObject("content").getJSONArray("data").toJSONString(), CouponItem.class);
        Activity promotion = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // A CouponActivity serves only as the dialog's context; show takes the coupon items
        // directly.
        CouponDialog dialog = new CouponDialog(promotion);
        dialog.show(items);
        assertEquals(BankTools.showRmbMoney(50), ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        click(dialog.findViewById(R.id.iv_btn_sure));
        awaitToast("领取成功");
        // After the dialog's receive, the unused and used coupons together must total 3.
        assertEquals(3, mine(token, 0).size() + mine(token, 1).size());

        // A second dialog over the same items runs into the per-person limit, so receiving is
        // refused.
        CouponDialog again = new CouponDialog(promotion);
        again.show(items);
        click(again.findViewById(R.id.iv_btn_sure));
        awaitToast("该优惠券每人限领2张");
    }
}
