/*
 * Robolectric tests of CommonWebActivity and the links that reach it. ShadowWebView records what
 * the WebView was asked to load, and fetch requests that url over HTTP with the recorded headers
 * to check the real content. The helpers reach the web view by id, its BackJsApp bridge by name,
 * and the title bar text, while page builds the activity from title and url extras. The tests
 * cover the help centre opened from the main screen, title handling, app links routed by
 * SkipTools, the bridge's back, close and open calls, and urls the web client handles itself.
 */
package com.talravex.huaihai.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.ui.activits.CartActivity;
import com.talravex.huaihai.web.intjs.BackJsApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages: the page a WebView is asked to load (fetched here as it would fetch it, since under
 * Robolectric it loads nothing), and the JavaScript bridge called as the page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebTest {

    /**
     * Closes any windows left open after each test, whether it passed or failed.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /**
     * Robolectric's shadow of the screen's WebView, which keeps the last loaded url and headers,
     * the history and the clients set on it.
     */
    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.layout_web_view));
    }

    private static BackJsApp bridge(Activity activity) {
        // Looked up under the name the page's JavaScript calls it by; the cast fails if another
        // object is registered under that name.
        return (BackJsApp) web(activity).getJavascriptInterface("BackJsApp");
    }

    private static String title(Activity activity) {
        return text(activity, R.id.simple_titlebar_text);
    }

    /**
     * setup drives the activity through create, start and resume, so its WebView is set up before
     * the test looks at it.
     */
    private static Activity page(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /** The page as the WebView would load it: the url and the headers it was given. */
    static String fetch(String url, Map<String, String> headers) throws Exception {
        // Headers are optional: with null, the page is fetched without a token.
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) request.header(h.getKey(), h.getValue());
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The response must be HTML; if Content-Type is absent, startsWith throws
            // NullPointerException and fails the test, and try-with-resources closes the response
            // after the body is read.
            assertTrue(response.header("Content-Type").startsWith("text/html"));
            return response.body().string();
        }
    }

    @Test
    public void helpCentreFromTheMineTabLoadsSignedIn() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        // The start screen's next activity is taken as the main screen.
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        await(() -> hasText(main, "帮助中心"));
        click(main, "帮助中心");
        Activity web = awaitNext(main);
        assertTrue(web instanceof CommonWebActivity);
        assertEquals("帮助中心", title(web));
        ShadowWebView shadow = web(web);
        assertEquals("https://appweb.mall.example/#/help", shadow.getLastLoadedUrl());
        // The token goes as a header rather than in the url: fetched with it the page holds the
        // signed-in content, and fetched without it the page holds a login link.
        assertEquals(UserTool.getToken(), shadow.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(fetch(shadow.getLastLoadedUrl(), shadow.getLastAdditionalHttpHeaders()).contains("仁和大药房"));
        assertTrue(fetch(shadow.getLastLoadedUrl(), null).contains("href=\"/login\""));

        // the page's own title is not shown over the one the app gave
        shadow.getWebChromeClient().onReceivedTitle(null, "淮海医药");
        // The title given in the intent stays after the page reports its own title.
        assertEquals("帮助中心", title(web));
    }

    @Test
    public void thePageTitleIsShownWhenNoneIsGivenAndPathsHangOffTheShop() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebActivity.start(home, "/grouping");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("https://appweb.shop.example/#/grouping", intent.getStringExtra("url"));
        Activity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // With no title in the intent, the page's own title fills the bar.
        web(web).getWebChromeClient().onReceivedTitle(null, "拼团");
        assertEquals("拼团", title(web));
    }

    @Test
    public void anAppLinkToAWebPageOpensItWithItsOwnQuery() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // skipNative returns 1 for this link; the url parameter is percent-decoded, so %23, %3F,
        // %3D and %26 give back #/notice?id=2&type=1 intact.
        assertEquals(1, SkipTools.skipNative(home, "https://pc.mall.example/nativeApp/web?url="
                + "https%3A%2F%2Fappweb.mall.example%2F%23%2Fnotice%3Fid%3D2%26type%3D1", null));
        assertEquals("https://appweb.mall.example/#/notice?id=2&type=1", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void bridgeGoesBackThroughThePagesThenCloses() throws Exception {
        Activity web = page("积分订单", "https://appweb.mall.example/#/PointsOrder");
        ShadowWebView shadow = web(web);
        // Two history entries: the first goBack returns to the list page and keeps the activity;
        // the second has no earlier page and finishes it.
        shadow.pushEntryToHistory("https://appweb.mall.example/#/PointsOrder");
        shadow.pushEntryToHistory("https://appweb.mall.example/#/PointsOrder/detail?id=1");
        bridge(web).goBack();
        await(() -> "https://appweb.mall.example/#/PointsOrder".equals(((WebView) web.findViewById(R.id.layout_web_view)).getUrl()));
        assertFalse(web.isFinishing());
        bridge(web).goBack();
        await(web::isFinishing);

        // close finishes the screen without stepping through history, even with an empty title.
        Activity other = page("", "https://appweb.mall.example/#/help");
        bridge(other).close();
        await(other::isFinishing);
    }

    @Test
    public void bridgeOpensANewPageUnderTheAppName() throws Exception {
        Activity web = page("帮助中心", "https://appweb.mall.example/#/help");
        // The url passed to the bridge carries no title, and the new screen's bar shows 淮海医药.
        bridge(web).openNewUrl("https://appweb.mall.example/#/notice?id=2");
        Activity next = awaitNext(web);
        assertTrue(next instanceof CommonWebActivity);
        assertEquals("淮海医药", title(next));
        assertEquals("https://appweb.mall.example/#/notice?id=2", web(next).getLastLoadedUrl());
    }

    @Test
    public void appLinksOpenTheAppsScreensInsteadOfLoading() {
        Activity web = page("帮助中心", "https://appweb.mall.example/#/help");
        WebView view = web.findViewById(R.id.layout_web_view);
        // A #/nativeApp/ path is handled by the app: shouldOverrideUrlLoading returns true and
        // CartActivity starts; any other path returns false, leaves the load to the WebView and
        // starts nothing.
        assertTrue(web(web).getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.mall.example/#/nativeApp/cart"));
        assertEquals(CartActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertFalse(web(web).getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.mall.example/#/help/faq"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }
}
