package com.talravex.huaihai.main.page_cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import razerdp.basepopup.BasePopupInitializer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart tab against the stand-in server: its lines, quantities, selection, deletion, settling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CartTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }
    public static final String API = "https://pc.mall.example/api/";

    public static JSONObject postJson(String path, String token, Object body) throws Exception {
        Request request = new Request.Builder().url(API + path).header("token", token)
                .post(RequestBody.create(MediaType.get("application/json"), JSON.toJSONString(body))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Logs in, empties the user's cart and puts the goods (id, number pairs) in it. */
    public static String cartOf(String user, String password, int... goods) throws Exception {
        // the popup library's start-up provider, which the library's manifest adds to a built app
        Robolectric.setupContentProvider(BasePopupInitializer.class);
        String token = login(user, password).getString("content");
        UserTool.setToken(token);
        JSONArray lines = choices(token);
        if (!lines.isEmpty()) assertEquals(200, postJson("goods/cart/delBasket", token, JSON.parseObject("{}").fluentPut("list", lines)).getIntValue("code"));
        for (int i = 0; i < goods.length; i += 2) {
            JSONObject add = postJson("goods/cart/addCart", token, new JSONObject().fluentPut("goodsId", goods[i]).fluentPut("type", 0).fluentPut("number", goods[i + 1]));
            assertEquals(200, add.getIntValue("code"));
        }
        return token;
    }

    /** The stored cart lines, as the server lists them. */
    public static JSONArray lines(String token) throws Exception {
        JSONArray lines = new JSONArray();
        for (Object group : get(API + "goods/cart/getAllBasketApp", token).getJSONObject("content").getJSONArray("list")) {
            lines.addAll(((JSONObject) group).getJSONArray("list"));
        }
        return lines;
    }

    /** The stored cart lines as the app sends chosen lines (goodsId, type, number). */
    public static JSONArray choices(String token) throws Exception {
        JSONArray choices = new JSONArray();
        for (Object o : lines(token)) {
            JSONObject line = (JSONObject) o;
            choices.add(new JSONObject().fluentPut("goodsId", line.get("id")).fluentPut("type", line.get("basketType"))
                    .fluentPut("number", line.get("cartNumber")));
        }
        return choices;
    }

    public static JSONObject line(String token, int goodsId) throws Exception {
        for (Object o : lines(token)) if (((JSONObject) o).getIntValue("id") == goodsId) return (JSONObject) o;
        return null;
    }

    private static ActivityController<MainActivity> shown;

    /** Opens the cart tab; the one an earlier test opened is closed, as one app has one cart. */
    /** Waits until the server stores the value in the goods' cart line (the screen changes first). */
    private static void awaitLine(String token, int goodsId, String key, double value) throws InterruptedException {
        await(() -> {
            try {
                return line(token, goodsId).getDoubleValue(key) == value;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    public static MainActivity cartTab() throws InterruptedException {
        MainActivity main = openCartTab();
        await(() -> hasText(main, "感冒清热颗粒"));
        return main;
    }

    private static MainActivity openCartTab() {
        if (shown != null) shown.pause().stop().destroy();
        shown = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().visible();
        return shown.get();
    }

    /** Waits for a toast of CmToast (its text is the toast's view). */
    public static void awaitCmToast(String text) throws InterruptedException {
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && text.contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
    }

    /** The cart's total (the rows have price views of the same id). */
    static String total(Activity main) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.cart_list_view).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.tv_price) return ((TextView) bar.getChildAt(i)).getText().toString();
        }
        return null;
    }

    /** Clicks the view with the id in the list row that shows the text. */
    public static void clickInRow(Activity activity, String text, int id) throws InterruptedException {
        await(() -> hasText(activity, text));
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    /** As a person would, the next tap waits for the list's reload (its loading cover) to end. */
    private static void reloaded(Activity main) throws InterruptedException {
        await(() -> main.findViewById(R.id.simple_list_loading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void cartShowsLinesAndChangesQuantitySelectionAndDeletes() throws Exception {
        String token = cartOf("renhe", "renhe123", 1, 5, 2, 2);
        MainActivity main = cartTab();
        assertTrue(hasText(main, "普通") && hasText(main, "减少") && hasText(main, "增加") && hasText(main, "选择"));
        assertEquals("104", total(main));

        clickInRow(main, "感冒清热颗粒", R.id.iv_btn_add);
        awaitLine(token, 1, "cartNumber", 6);
        await(() -> "119.8".equals(total(main)));

        clickInRow(main, "板蓝根颗粒", R.id.check_0);
        await(() -> "94.8".equals(total(main)));
        awaitLine(token, 2, "selection", 0);
        reloaded(main);

        click(main, R.id.check_all);
        await(() -> "119.8".equals(total(main)));
        awaitLine(token, 2, "selection", 1);
        reloaded(main);

        click(main, R.id.check_all);
        await(() -> "0".equals(total(main)));
        click(main, R.id.tv_btn_submit);
        awaitCmToast("还未选择产品");
        awaitLine(token, 1, "selection", 0);

        clickInRow(main, "板蓝根颗粒", R.id.tv_delete);
        await(() -> !hasText(main, "板蓝根颗粒"));
        assertEquals(1, lines(token).size());

        // the last line deleted leaves the screen too
        reloaded(main);
        clickInRow(main, "感冒清热颗粒", R.id.tv_delete);
        await(() -> !hasText(main, "感冒清热颗粒"));
        assertEquals(0, lines(token).size());
    }

    /** A change on another row within the 800 ms wait sends this row's change, not drops it. */
    @Test
    public void changesOnTwoRowsInQuickSuccessionBothReachTheServer() throws Exception {
        String token = cartOf("renhe", "renhe123", 1, 5, 2, 2);
        MainActivity main = cartTab();
        clickInRow(main, "感冒清热颗粒", R.id.iv_btn_add);
        clickInRow(main, "板蓝根颗粒", R.id.iv_btn_add);
        awaitLine(token, 2, "cartNumber", 4);
        awaitLine(token, 1, "cartNumber", 6);
    }

    @Test
    public void emptyCartSelectsNothingAndSettlesNothing() throws Exception {
        cartOf("renhe_clinic", "clinic123");
        MainActivity main = openCartTab();
        reloaded(main);
        click(main, R.id.check_all);
        assertEquals("0", total(main));
        click(main, R.id.tv_btn_submit);
        awaitCmToast("还未选择产品");
    }
}
