/*
 * Helpers shared by the driver tests. driverMain stores the driver's login and starts the app from
 * StartActivity, expecting it to route to DriverMainActivity. The view helpers walk view trees by
 * hand and check visibility at each level, so they find only views that are actually shown.
 * shownInWindows extends that search to every window root, read by reflection from
 * WindowManagerGlobal, so views inside popups can be reached. scan decodes the payment QR code
 * from the ImageView's bitmap with ZXing, pay posts to the decoded address, and order reads the
 * order back, so a test can follow a payment end to end.
 */
package com.talravex.huaihai.main_driver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the driver's tests share: the start as a driver, the order rows, the payment code and the server's order. */
public final class Driving {

    /** Starts the app with the driver's login stored, as after logging in: the driver's main screen. */
    public static Activity driverMain() throws Exception {
        // The token is stored before StartActivity is built, so the start screen sees a logged-in
        // driver.
        UserTool.setToken(login("siji_wang", "wang123").getString("content"));
        // setup takes the start activity through create, start and resume; the screen it goes on
        // to is the one returned.
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(main instanceof DriverMainActivity);
        return main;
    }

    /** The shown list row of the order (the row holding its "订单编号：" text), or null. */
    public static View row(View root, String number) {
        // A hidden view hides its whole subtree, so the search stops there and rows the list has
        // hidden never match.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The whole label is compared, so for XX20241201001 the field must read exactly
        // "订单编号：XX20241201001"; a number that is only a prefix of another won't match. The number
        // field's parent is taken as the row.
        if (root.getId() == R.id.tv_order_ddh && ("订单编号：" + number).contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        // Depth-first over the children in order, returning the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), number);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View awaitRow(View root, String number) throws InterruptedException {
        // The tree is searched once more after the wait, because the wait only reports that a row
        // exists; the row view is found again to return it.
        await(() -> row(root, number) != null);
        return row(root, number);
    }

    public static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the id is not in the tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        // Only the latest popup window is checked, and a dismissed one counts as none, so callers
        // can await popup() != null.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop == null || !pop.isShowing() ? null : pop.getContentView();
    }

    /** Waits for the view to show in any window; popups open on delayed posts, so the main looper's clock moves on meanwhile. */
    public static View awaitShownInWindows(int id) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // carries the found view out of the wait.
        View[] found = new View[1];
        await(() -> {
            // Each poll moves the main looper's clock on by 50 ms, so the delayed posts that open
            // popups run even when nothing else advances time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                return (found[0] = shownInWindows(id)) != null;
            } catch (Exception e) {
                // The reflection's checked exceptions are rethrown as AssertionError, which the
                // lambda is allowed to throw.
                throw new AssertionError(e);
            }
        });
        return found[0];
    }

    /** The shown view with the id in any window: a loading popup may open over the one that holds it. */
    public static View shownInWindows(int id) throws Exception {
        // WindowManagerGlobal is not public API, so it is reached by name; its mViews field lists
        // the root view of every window added, popups included.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // The list is copied before the loop, so windows added or removed meanwhile don't break
        // it.
        for (View root : new java.util.ArrayList<>((java.util.List<View>) views.get(global))) {
            View view = shownIn(root, id);
            if (view != null) return view;
        }
        return null;
    }

    /** Like findViewById, but also inside a popup's own root, which findViewById stops at; shown views only. */
    private static View shownIn(View view, int id) {
        // As in row, an invisible view ends that branch.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownIn(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Reads the payment code on screen as the customer's phone would. */
    public static String scan(ImageView code) throws Exception {
        // The wait is for a BitmapDrawable in particular, because the code can only be read once
        // it is rendered into a bitmap.
        await(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, the ARGB layout
        // RGBLuminanceSource reads; a 300×300 code gives 90000 ints.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white and QRCodeReader decodes it; decode
        // throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The customer pays at the address the payment gave (a post: opening it only shows the trade). */
    public static void pay(String url) throws Exception {
        // The 200 compared is the code field of the JSON reply, not the HTTP status.
        assertEquals(200, (int) post(url, null).getInteger("code"));
    }

    /** The order as the server holds it, asked with the token. */
    public static JSONObject order(String token, int id) throws Exception {
        // Returns the order object nested under content; if either key is missing, the chained
        // call throws a NullPointerException.
        return get("https://pc.mall.example/api/offlineOrder/orderInfo?id=" + id, token).getJSONObject("content").getJSONObject("order");
    }
}
