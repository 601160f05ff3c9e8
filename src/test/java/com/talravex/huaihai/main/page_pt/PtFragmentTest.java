/*
 * Checks the web view behind the grouping tab. The bottom bar button shows the web container and
 * loads the shop page with the session token both in the URL and in a header. The test then drives
 * the WebViewClient directly through the Robolectric shadow, feeding it page events and link URLs.
 * After each one it reads back the last loaded URL, its headers, the log and the next started
 * activity to see how that kind of link is handled.
 */
package com.talravex.huaihai.main.page_pt;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.CartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grouping tab of the bottom bar: the shop's web page with the session, and its links. */
@RunWith(RobolectricTestRunner.class)
public class PtFragmentTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    @Test
    public void groupingTabLoadsWithTheTokenAndHandsAppLinksToTheApp() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        click(main, R.id.view_bottombar_pt);
        // Tapping the bar posts work to the main looper; idling the looper runs it, so the view is
        // shown and the page loaded before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View xWeb = main.findViewById(R.id.x_web);
        assertEquals(View.VISIBLE, xWeb.getVisibility());
        WebView view = xWeb.findViewById(R.id.view_web);
        ShadowWebView web = shadowOf(view);
        String token = UserTool.getToken();
        assertEquals("https://appweb.shop.example/#/grouping?token=" + token, web.getLastLoadedUrl());
        // The hesytoken header carries the same token as the query string.
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("hesytoken"));
        // the page's address holds the token, so its loading is logged without it
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        // The shadow loads nothing, so page start and finish are fed by hand; no log message may
        // contain the token.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));

        // a page of the shop gets the session again; another site gets no token
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.shop.example/#/group?id=1"));
        // A link on the shop's own site gets the token appended with "&", since its URL already
        // has a query.
        assertEquals("https://appweb.shop.example/#/group?id=1&token=" + token, web.getLastLoadedUrl());
        // A return of true means the client handled the link itself and loaded it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page"));
        assertEquals("https://other.example/page", web.getLastLoadedUrl());
        // The extra headers may be absent, or present without a token key; either passes.
        assertTrue(web.getLastAdditionalHttpHeaders() == null || !web.getLastAdditionalHttpHeaders().containsKey("token"));

        // an app link opens the app's screen and leaves the page shown
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.shop.example/#/nativeApp/cart"));
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // activity started by the last link.
        assertEquals(CartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, xWeb.getVisibility());
        // the login link hides the page and opens the login
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://appweb.shop.example/login"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, xWeb.getVisibility());
        // The queue is now empty, so each link started at most one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
