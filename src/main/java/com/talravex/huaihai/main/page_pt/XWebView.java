/*
 * Hosts a WebView that opens pages with the app token attached as a cookie, as request headers and
 * as a token query parameter. setUrl records the starting page's host in pageHost. Later link
 * clicks go through XWebViewClient, which keeps the token headers only for links on that same host
 * and loads other hosts plainly. URLs that WebTools.filterUrl gives a positive type are not loaded
 * here, and page start and finish events drive a lazily created LoadingView. iniView must run
 * before setUrl, since it binds view_web.
 */
package com.talravex.huaihai.main.page_pt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.web.base.WebViewHander;
import com.talravex.huaihai.web.tools.CookieUtil;
import com.talravex.huaihai.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

public class XWebView extends BaseXViewGroup implements WebViewHander {
    private WebView view_web;
    private LoadingView loadingView;
    /**
     * Host of the last URL loaded through setUrl; while it is null, isPageHost returns false for
     * every link.
     */
    private String pageHost;

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web = findViewById(R.id.view_web);
        WebTools.initBaseWeb(view_web);
        // Starts hidden; only a URL that setUrl actually loads makes the view visible.
        setVis(false);
    }

    public void setUrl(String url) {

        // A positive type means the URL is not loaded in this view, so the view stays hidden.
        int typeUrl = WebTools.filterUrl(getContext(), url);
        if (typeUrl > 0) {
            setVis(false);
        } else {
            setVis(true);
            pageHost = url == null ? null : Uri.parse(url).getHost();
            // The token is written as a cookie for this URL before the page is requested below.
            String cookiestring = MyApp.getInstance().getToken();
            CookieUtil.synchronousWebCookienew(getContext(), url, cookiestring);
            view_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            String token = MyApp.getInstance().getToken();
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", token);
            extraHeaders.put("token", token);
            // append the token as a query parameter
            String url2 = url;
            if (url2 != null && !TextUtils.isEmpty(token)){
                if (url2.contains("?")) {
                    // Example: with token a:b, page?x=1 becomes page?x=1&token=a,b and page
                    // becomes page?token=a,b; each colon is replaced by a comma.
                    url2 = url + "&token=" + token.replace(":", ",");
                } else {
                    url2 = url + "?token=" + token.replace(":", ",");
                }
            }
            // A new client is set on each call, bound to this view as its handler.
            view_web.setWebViewClient(new XWebViewClient(this));
            view_web.loadUrl(url2, extraHeaders);
        }
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // Type 2 also hides the whole view; any other positive type only blocks the load. Zero or
        // a negative type lets XWebViewClient continue.
        int typeUrl = WebTools.filterUrl(getContext(), url);
        if (typeUrl > 0) {
            if (typeUrl == 2) {
                setVis(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Created on first use from either callback, so hide works even if no start event was
        // seen.
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.hide();
    }

    public void setVis(boolean vis) {
        setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares hosts case-insensitively; a null URL, a null pageHost or a URL without a host all
     * give false.
     */
    private boolean isPageHost(String url) {
        if (url == null || pageHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    public boolean getVis() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_web_view;
    }

    /**
     * Routes navigation and page events to the handler given at construction, which setUrl sets to
     * this XWebView.
     */
    class XWebViewClient extends WebViewClient {
        private WebViewHander webViewHander;

        public XWebViewClient(WebViewHander webViewHander) {
            this.webViewHander = webViewHander;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The handler gets the first say; if it consumed the URL, nothing is loaded.
            if (webViewHander.shouldUrlLoading(view, url)) {
                return true;
            }
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Off-host links are loaded without the token headers or the query parameter.
            if (!isPageHost(url)) {
                view.loadUrl(url);
                return true;
            }
            String token = MyApp.getInstance().getToken();
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", token);
            extraHeaders.put("token", token);
            // append the token as a query parameter
            String url2 ,url1=url;

            if (url1 != null && !TextUtils.isEmpty(token)){
                if (url1.contains("?")) {
                    url2 = url1 + "&token=" + token.replace(":", ",");
                } else {
                    url2 = url1 + "?token=" + token.replace(":", ",");
                }
            }else {
                // With no token or a null URL, the link is loaded as given, still with the
                // headers.
                url2=url1;
            }
            view.loadUrl(url2, extraHeaders);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            // Any SSL error cancels the load.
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

        /**
         * Errors are only logged here and leave the view's visibility unchanged.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
        }
    }
}
