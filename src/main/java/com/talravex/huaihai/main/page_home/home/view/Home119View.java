/*
 * Web section of the home page that stays hidden until setUrl accepts a URL, then loads it with
 * the app token attached. setUrl records the page's host, syncs cookies, and loads the page with
 * extra headers and a token query parameter. XWebViewClient then sends every navigation first
 * through shouldUrlLoading, which consults WebTools.filterUrl, and repeats the token handling only
 * for links on that same host. Page start and finish are forwarded back to show and hide the
 * owning fragment's loading view, so the fragment given to setUrl decides where the loading
 * indicator appears.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.web.base.WebViewHander;
import com.talravex.huaihai.web.tools.CookieUtil;
import com.talravex.huaihai.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

public class Home119View extends BaseXViewGroup implements WebViewHander {
    public Home119View(Context context) {
        super(context);
    }

    public Home119View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Home119View(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        home_web = findViewById(R.id.home_web);
        WebTools.initBaseWeb(home_web);
        // The view starts hidden; it becomes visible only when setUrl gets a URL that filterUrl
        // lets through.
        setVis(false);
    }

    private WebView home_web;

    private BaseXFragment fragment;

    /**
     * Host of the last URL passed to setUrl. It decides which later navigations get the token
     * headers and parameter.
     */
    private String homeHost;

    /**
     * The host match ignores case, so "Example.com" matches "example.com". A null url or no
     * recorded host gives false, which sends the link down the plain-load path.
     */
    private boolean isHomeHost(String url) {
        if (url == null || homeHost == null) return false;
        return homeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public void setUrl(String url, BaseXFragment fragment) {
        this.fragment = fragment;
        // A positive filterUrl result means the URL is not shown here: the view is hidden, nothing
        // is loaded, and homeHost keeps its previous value.
        if (WebTools.filterUrl(getContext(), url) > 0) {
            setVis(false);
            return;
        }
        setVis(true);
        homeHost = url == null ? null : Uri.parse(url).getHost();
        // Cookies are synced before loadUrl so that the first request can already carry them.
        CookieUtil.synchronousWebCookienew(getContext(), url, MyApp.getInstance().getToken());
        home_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        String token = MyApp.getInstance().getToken();
        extraHeaders.put("Cache-Control", "max-age=0");
        extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
        extraHeaders.put("hesytoken", token);
        extraHeaders.put("token", token);
        if (url != null && !TextUtils.isEmpty(token)) {
            if (url.contains("?")) {
                url = url + "&token=" + token.replace(":", ",");
            } else {
                url = url + "?token=" + token.replace(":", ",");
            }
        }
        // A new client is installed on every call, bound to this view as its WebViewHander.
        home_web.setWebViewClient(new XWebViewClient(this));
        home_web.loadUrl(url, extraHeaders);
    }

    /**
     * Returns true when this view consumes the navigation. Any positive filterUrl result blocks
     * the load, and a result of 2 also hides the whole view. A result of 0 or below lets
     * XWebViewClient carry on.
     */
    @Override
    public boolean shouldUrlLoading(WebView webView, String url) {
        int filterUrl = WebTools.filterUrl(getContext(), url);
        if (filterUrl > 0) {
            if (filterUrl == 2)
                setVis(false);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (fragment != null)
            fragment.showLoadingView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment != null)
            fragment.hideLoadingView();
    }

    class XWebViewClient extends WebViewClient {
        private WebViewHander webViewHander;

        public XWebViewClient(WebViewHander webViewHander) {
            this.webViewHander = webViewHander;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations consumed by the handler stop here, before any load happens.
            if (webViewHander.shouldUrlLoading(view, url))
                return true;
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Links to other hosts are loaded without the token headers or the token parameter.
            if (!isHomeHost(url)) {
                view.loadUrl(url);
                return true;
            }
            Map<String, String> extraHeaders = new HashMap<String, String>();
            String token = MyApp.getInstance().getToken();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", token);
            extraHeaders.put("token", token);
            if (url != null && !TextUtils.isEmpty(token)) {
                if (url.contains("?")) {
                    url = url + "&token=" + token.replace(":", ",");
                } else {
                    url = url + "?token=" + token.replace(":", ",");
                }
            }
            view.loadUrl(url, extraHeaders);
            // Every branch returns true, so the WebView never navigates by itself. Each accepted
            // URL is loaded explicitly by one of the loadUrl calls above.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes any page with a certificate error fail to load instead of
            // continuing.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity", "加载网页");
            webViewHander.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页");
            webViewHander.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
        }
    }

    public void setVis(boolean isVis) {
        setVisibility(isVis ? VISIBLE : GONE);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119;
    }
}
