package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_cate.low_cate.cate_list.CateListActivity;
import com.talravex.huaihai.main.page_cart.CartTest;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.main.page_cart.CartTest.awaitCmToast;
import static com.talravex.huaihai.main.page_cart.CartTest.cartOf;
import static com.talravex.huaihai.main.page_cart.CartTest.cartTab;
import static com.talravex.huaihai.main.page_cart.CartTest.clickInRow;
import static com.talravex.huaihai.main.page_cart.CartTest.postJson;
import static com.talravex.huaihai.module.activits.SeckillTest.cart;
import static com.talravex.huaihai.module.activits.SeckillTest.home;
import static com.talravex.huaihai.module.activits.SeckillTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding goods to the cart from the detail and through the buy popups the lists open (the special
 * price area's NewBuyGoodsDialog, the home "more" pages' GoodsAddPop), and the quantity rules they
 * check: stock, purchase limit, minimum, the buying step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BuyDialogsTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The stored login outlives the test; later tests expect none. */
    @After
    public void logOut() {
        UserTool.extUser();
    }

    /** The view of the shown popup window (the buy popups), null if none. */
    public static View popupView(int id) {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return latest == null || !latest.isShowing() ? null : latest.getContentView().findViewById(id);
    }

    private static String popupText(int id) {
        return ((TextView) popupView(id)).getText().toString();
    }

    /** The view with the id in the list row (under root) that shows the text. */
    public static View inRow(View root, String text, int id) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** Waits for a toast of CmToast (its text in its view) among those shown since the last reset. */
    private static void awaitShown(String text) throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() instanceof TextView
                && text.contentEquals(((TextView) t.getView()).getText())));
    }

    /** The user's stored cart line of the goods, null if none. */
    private static JSONObject line(int goodsId) throws Exception {
        JSONArray lines = cart();
        for (int i = 0; i < lines.size(); i++) if (lines.getJSONObject(i).getIntValue("goods_id") == goodsId) return lines.getJSONObject(i);
        return null;
    }

    @Test
    public void theDetailAddsTheQuantityToTheCart() throws Exception {
        Activity home = home("renhe", "renhe123");
        GoodsDetailActivity.start(home, 3);
        Activity detail = awaitNext(home);
        await(() -> hasText(detail, "云南白药胶囊"));
        type(detail, R.id.et_num_in, "3");
        click(detail, R.id.tv_btn_addcart);
        awaitCmToast("添加成功");
        assertEquals(3, line(3).getIntValue("number"));
    }

    /** Goods of minimum and step 2: 3 typed and added at once is set to 4 in the field, and 4 is added. */
    @Test
    public void theDetailAddsTheQuantityTheFieldIsSetTo() throws Exception {
        Activity home = home("renhe", "renhe123");
        GoodsDetailActivity.start(home, 2);
        Activity detail = awaitNext(home);
        await(() -> hasText(detail, "板蓝根颗粒"));
        type(detail, R.id.et_num_in, "3");
        click(detail, R.id.tv_btn_addcart);
        awaitCmToast("添加成功");
        assertEquals("4", text(detail, R.id.et_num_in));
        assertEquals(4, line(2).getIntValue("number"));
    }

    /** The special-price area buys through NewBuyGoodsDialog and marks the row as in the cart. */
    @Test
    public void theSpecialAreaBuysThroughTheDialogAndMarksTheRow() throws Exception {
        Activity area = open("renhe", "renhe123", "/discountNormal");
        await(() -> hasText(area, "云南白药胶囊"));
        View root = area.getWindow().getDecorView();
        assertEquals(View.GONE, inRow(root, "云南白药胶囊", R.id.tv_cart_status).getVisibility());
        click(inRow(root, "云南白药胶囊", R.id.iv_btn_add));
        await(() -> popupView(R.id.et_in) != null);
        assertEquals("云南白药胶囊", popupText(R.id.tv_name));
        ((EditText) popupView(R.id.et_in)).setText("4");
        popupView(R.id.tv_btn).performClick();
        awaitCmToast("添加成功");
        assertEquals(4, line(3).getIntValue("number"));
        assertEquals("24.00", line(3).getString("price"));
        await(() -> inRow(root, "云南白药胶囊", R.id.tv_cart_status).getVisibility() == View.VISIBLE);
    }

    /** BuyLadderGoodsDialog of the tiered-price area: over what can be bought, the field is set back and that is added. */
    @Test
    public void theLadderDialogKeepsToTheStock() throws Exception {
        Activity area = open("renhe", "renhe123", "/ladderArea");
        await(() -> hasText(area, "感冒清热颗粒"));
        click(area, R.id.iv_btn_add);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_in)).setText("600");
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_btn).performClick();
        await(() -> ShadowToast.showedToast("该商品最大库存为500"));
        assertEquals("500", ((TextView) dialog.findViewById(R.id.et_in)).getText().toString());
        awaitShown("添加成功");
        assertEquals(500, line(1).getIntValue("number"));
    }

    /** The home tab's "中西成药" page, shown by tapping its tab. */
    private static View morePage(Activity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        ArrayList<View> tab = new ArrayList<>();
        main.findViewById(R.id.simple_sliding_tab).findViewsWithText(tab, "中西成药", View.FIND_VIEWS_WITH_TEXT);
        click(tab.get(0));
        await(() -> pager.getCurrentItem() == 1);
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
    }

    /** Waits for the row of the goods under root, then taps its view of the id. */
    private static void clickRow(View root, String name, int id) throws Exception {
        await(() -> {
            ArrayList<View> rows = new ArrayList<>();
            root.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        click(inRow(root, name, id));
        await(() -> popupView(R.id.adp_name) != null && name.equals(popupText(R.id.adp_name)));
    }

    /** Opens the category's goods list (CateListActivity) on the goods' label and the add popup of its row. */
    private static void addPopOf(String label, String name) throws Exception {
        Activity caller = home("renhe", "renhe123");
        GoodsWords words = new GoodsWords();
        words.cateParentId = 1;
        words.cateName = "中西成药";
        words.cateLevel = 1;
        CateListActivity.start(caller, words.cateName, words);
        Activity list = awaitNext(caller);
        await(() -> hasText(list, label));
        click(list, label);
        clickRow(list.getWindow().getDecorView(), name, R.id.cate_add);
    }

    /** Types the quantity in the popup and taps add at once, before the field is checked as typed. */
    private static void addAtOnce(String quantity) throws Exception {
        ((EditText) popupView(R.id.adp_num)).setText(quantity);
        ShadowToast.reset();
        popupView(R.id.adp_ok).performClick();
    }

    @Test
    public void theMorePageAddsThroughTheAddPopup() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(morePage(main), "感冒清热颗粒", R.id.regmn_add);
        assertEquals("500", popupText(R.id.adp_kc));
        addAtOnce("7");
        awaitCmToast("添加成功");
        assertEquals(7, line(1).getIntValue("number"));
    }

    @Test
    public void overTheStockTheFieldShowsTheStockAndThatIsAdded() throws Exception {
        addPopOf("感冒用药", "感冒清热颗粒");
        addAtOnce("600");
        await(() -> ShadowToast.showedToast("该商品最大库存为500"));
        assertEquals("500", popupText(R.id.adp_num));
        awaitShown("添加成功");
        assertEquals(500, line(1).getIntValue("number"));
    }

    @Test
    public void overTheLimitTheFieldShowsTheLimitAndThatIsAdded() throws Exception {
        addPopOf("消化系统", "云南白药胶囊");
        assertEquals("(限购10)", popupText(R.id.adp_xg));
        addAtOnce("11");
        await(() -> ShadowToast.showedToast("该商品最多购买10"));
        assertEquals("10", popupText(R.id.adp_num));
        awaitShown("添加成功");
        assertEquals(10, line(3).getIntValue("number"));
    }

    /** Under the minimum the field is set to it half a second after typing, and that is added; zero is refused. */
    @Test
    public void underTheMinimumTheFieldIsSetToTheMinimum() throws Exception {
        addPopOf("感冒用药", "板蓝根颗粒");
        assertEquals("2", popupText(R.id.adp_num));
        addAtOnce("0");
        awaitShown("购买数量不能为0");
        assertNull(line(2));
        ((EditText) popupView(R.id.adp_num)).setText("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> ShadowToast.showedToast("该商品最低购买量为2"));
        assertEquals("2", popupText(R.id.adp_num));
        popupView(R.id.adp_ok).performClick();
        awaitCmToast("添加成功");
        assertEquals(2, line(2).getIntValue("number"));
    }

    /** The server keeps to the goods' step whoever sends the quantity (the dialogs send it corrected): 3 of goods 2 is refused. */
    @Test
    public void offTheStepTheServerRefuses() throws Exception {
        String token = cartOf("renhe", "renhe123");
        JSONObject three = postJson("goods/cart/addCart", token, new JSONObject().fluentPut("goodsId", 2).fluentPut("type", 0).fluentPut("number", 3));
        assertEquals("购买数量须为2的倍数", three.getString("message"));
        assertNull(line(2));
    }

    /** Half a second after typing, the quantity is rounded up to a multiple of the step; that is added. */
    @Test
    public void aTypedQuantityIsRoundedUpToTheStep() throws Exception {
        addPopOf("感冒用药", "板蓝根颗粒");
        ((EditText) popupView(R.id.adp_num)).setText("5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("6", popupText(R.id.adp_num));
        popupView(R.id.adp_ok).performClick();
        awaitCmToast("添加成功");
        assertEquals(6, line(2).getIntValue("number"));
    }

    /** The cart's quantity popup: the typed quantity is stored; over the stock, the stock is. */
    @Test
    public void theCartsQuantityPopupSetsTheLineWithinTheStock() throws Exception {
        String token = cartOf("renhe", "renhe123", 1, 5);
        MainActivity main = cartTab();
        clickInRow(main, "感冒清热颗粒", R.id.et_num_in);
        await(() -> popupView(R.id.in_num) != null);
        assertEquals("5", popupText(R.id.in_num));
        ((EditText) popupView(R.id.in_num)).setText("8");
        popupView(R.id.c_positiveButton).performClick();
        await(() -> cartNumber(token) == 8);

        clickInRow(main, "感冒清热颗粒", R.id.et_num_in);
        await(() -> popupView(R.id.in_num) != null);
        ((EditText) popupView(R.id.in_num)).setText("600");
        ShadowToast.reset();
        popupView(R.id.c_positiveButton).performClick();
        await(() -> ShadowToast.showedToast("该商品最大库存为500"));
        await(() -> cartNumber(token) == 500);
    }

    private static int cartNumber(String token) {
        try {
            return CartTest.line(token, 1).getIntValue("cartNumber");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
