/*
 * Provides the helpers shared by the account tests. They call the server directly over HTTP to
 * read SMS codes, log in, or read back stored data. They also run Robolectric's main looper until
 * the app's asynchronous replies land, and they tap, type and search text on the screens. Every
 * wait goes through await, which idles the main looper between checks because the app's replies
 * are posted from other threads. Clicks share one static timestamp that spaces them out across all
 * tests in the JVM.
 */
package com.talravex.huaihai.main.page_afront;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: asking the stand-in server directly (as the phone that receives
 * the SMS, or to read back what it stored), waiting for the app's calls, and working the screens.
 */
public final class StandIn {
    /**
     * One client serves every direct call; each call executes synchronously on the test thread.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Posts a form to the server and returns the reply envelope. */
    public static JSONObject post(String url, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come in name-value pairs: ("username", "a", "password", "b") adds two fields,
        // and an odd count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return call(new Request.Builder().url(url).post(form.build()), token);
    }

    public static JSONObject get(String url, String token) throws Exception {
        return call(new Request.Builder().url(url), token);
    }

    private static JSONObject call(Request.Builder request, String token) throws Exception {
        // The token header is sent only when there is a token, so login and SMS lookups go out
        // without one.
        if (token != null) request.header("token", token);
        // The response is closed after its body is read, and the body must be a JSON object.
        try (okhttp3.Response response = CLIENT.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Logs in by password and returns the reply (content is the token when code is 200). */
    public static JSONObject login(String username, String password) throws Exception {
        return post("https://pc.app-host.example/api/user/login/userLogin", null, "username", username, "password", password);
    }

    /** The last SMS code the server sent to the phone. */
    public static String sms(String mobile) throws Exception {
        return get("https://pc.mall.example/stub/sms?mobile=" + mobile, null).getString("content");
    }

    /** Runs the main looper until the condition holds (the replies come on OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 30 seconds, idling the looper before each check so that posted replies run.
        // The 20 ms pause keeps the loop from spinning.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // The last toast is included in the failure message because it usually holds the app's
        // error.
        fail("timed out; last toast: " + toast());
    }

    /** The latest toast's text, plain or in its own view (as CmToast makes them). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast made with its own view keeps its text in that view, so the view is read first;
        // otherwise the shadow's plain text is used, which is null when no toast has been shown.
        if (toast != null && toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
    }

    /** The latest toast's text, also when it is shown as a view (xbase's CmToast); null if none. */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another and returns that one, set up. */
    public static Activity awaitNext(Activity activity) throws InterruptedException {
        // Peeking first leaves the intent queued until one exists; getNextStartedActivity then
        // removes it, so it is returned only once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            // The target is found by class name and then built and set up with the same intent, so
            // it receives its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Like awaitNext, passing over a login screen that a 401 to an earlier test's late request starts. */
    public static Activity awaitNextPastLogin(Activity activity) throws InterruptedException {
        // Each queued intent for the login screen is removed and the wait continues; the check
        // succeeds only when a different screen is queued. This makes the helper unusable where
        // the login screen itself is the expected next screen.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName())) return next != null;
            shadowOf(activity).getNextStartedActivity();
            return false;
        });
        // The non-login intent is still queued and is taken by awaitNext here.
        return awaitNext(activity);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * This static is shared by every click in every test in the JVM, so spacing holds across test
     * boundaries too.
     */
    private static long lastClick;

    /** Clicks the view; waits first as a person would, since the app drops a second tap within a second. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        // Sleeps until 1.1 seconds have passed since the previous click; for example, a click 400
        // ms after the last one waits 700 ms first.
        long wait = lastClick + 1100 - System.currentTimeMillis();
        try {
            if (wait > 0) Thread.sleep(wait);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastClick = System.currentTimeMillis();
        view.performClick();
    }

    /** Clicks the visible view that shows the text, or the nearest clickable view holding it. */
    public static void click(Activity activity, String text) {
        // Only visible views whose text matches exactly are found. From the match, the search
        // climbs to the first ancestor with a click listener or a checkable view, and if neither
        // exists it reaches the root.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) fail("no view shows " + text);
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.Checkable) && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    public static boolean hasText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        // A hidden or gone view hides its whole subtree, so text in it does not count as shown.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Closes the popup windows a test left open (they outlive their test and fire in the next). */
    public static void closeWindows() throws Exception {
        // runs what the last tap left queued, e.g. ButterKnife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal is reached by reflection to list every root view currently attached.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        String[] names = (String[]) global.getClass().getMethod("getViewRootNames").invoke(global);
        java.lang.reflect.Method root = global.getClass().getMethod("getRootView", String.class);
        java.lang.reflect.Method remove = global.getClass().getMethod("removeView", View.class, boolean.class);
        for (String name : names) {
            View view = (View) root.invoke(global, name);
            // Roots whose class is DecorView are kept, so activity windows stay and other roots,
            // such as popup windows, are removed immediately.
            if (view != null && !view.getClass().getName().equals("com.android.internal.policy.DecorView")) {
                remove.invoke(global, view, true);
            }
        }
    }
}
