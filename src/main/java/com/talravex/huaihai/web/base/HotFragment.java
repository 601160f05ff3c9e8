/*
 * Shows one web page in a fragment and keeps the same WebView when the fragment's view is rebuilt.
 * A URL arrives through setUrl, which loads it at once if the WebView exists; otherwise
 * onCreateView loads it when the view is first built. loadUrl syncs login cookies, then either
 * reloads the page that last finished or hands the URL to WebTools.filterUrl, loading it only when
 * no native screen took it. HotWebViewClient opens every in-page link in a new CommonWebActivity
 * and records lastUrl when a page finishes, and loadUrl reads that value next time.
 */
package com.talravex.huaihai.web.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.web.CommonWebActivity;
import com.talravex.huaihai.web.tools.CookieUtil;
import com.talravex.huaihai.web.tools.WebTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HotFragment extends Fragment {

    /**
     * Built once together with rootView and then reused, so the loaded page and its history
     * survive when the fragment's view is recreated.
     */
    private WebView webView;
    private View rootView;

    private String url;
    /**
     * URL of the last page that finished loading, written by HotWebViewClient.onPageFinished. When
     * loadUrl is asked for this same URL it reloads instead of starting a fresh load.
     */
    private String lastUrl;

    public static HotFragment newInstance() {
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept in a field, so later calls return the same view and skip setup and the
        // initial load.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_web, container, false);
            webView = rootView.findViewById(R.id.web_hot);
            initWeb();
            loadUrl();
        }
        return rootView;
    }

    private void initWeb() {
        WebTools.initBaseWeb(webView);
        webView.requestFocusFromTouch();   //支持获取手势焦点
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new HotWebViewClient());
    }

    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            loadUrl();
        }
    }

    public void loadUrl() {
        // Called from onCreateView and from setUrl. It does nothing until a URL has been set, or
        // while the fragment has no context.
        if (TextUtils.isEmpty(url)) return;
        final Context context = getContext();
        if (context == null) return;

        // Writes the login token as cookies for the URL's host before loading. A malformed URL
        // only skips this step and still goes on below.
        URL webUrl;
        try {
            webUrl = new URL(url);
            CookieUtil.synchronousWebCookienew(context, webUrl.getHost(), MyApp.getInstance().getToken());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // On a new URL, filterUrl may start a native screen and return nonzero; in that case this
        // WebView loads nothing. On 0 the page is fetched with Cache-Control max-age=0, so it is
        // revalidated rather than served from cache.
        if (url.equals(lastUrl)) {
            webView.reload();
        } else {
            if (WebTools.filterUrl(context, url) == 0) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Cache-Control", "max-age=0");
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (webView != null) {
            webView.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed only with the fragment, not with its view, because the view
            // is kept and reused.
            webView.destroy();
        }
    }

    class HotWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonWebActivity.start(getContext(), "", url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so that page is not shown.
            handler.cancel();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("hotfrgament", "加载网页" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("hotfrgament", "完成加载网页" + url);
            lastUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
