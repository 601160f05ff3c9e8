/*
 * A base web screen built on BaseXActivity's hooks. initView sets up the WebView: the shared
 * settings from WebTools, the BackJsApp bridge, URL interception through WebTools.filterUrl, the
 * progress bar and the title. initData then opens getStartUrl with the login token set both as
 * cookies and as request headers. Back steps through the WebView history unless the start page is
 * showing. Subclasses supply only the address and the title.
 */
package com.talravex.huaihai.web.base;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.web.intjs.BackJsApp;
import com.talravex.huaihai.web.tools.CookieUtil;
import com.talravex.huaihai.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页页面：带登录态（cookie 和请求头 token）打开网页，网页里跳原生页面的地址交给 WebTools 处理，
 * 网页可通过 JS 对象 BackJsApp 返回、关闭或新开网页；没有给标题时用网页自己的标题
 */
public abstract class BaseWebActivity extends BaseXActivity {
    protected WebView webView;
    private ProgressBar progressBar;
    /**
     * Kept so isMain can compare the current page with the first one loaded.
     */
    private String startUrl;

    /**
     * 要打开的地址
     */
    protected abstract String getStartUrl();

    /**
     * 标题，为空时用网页标题
     */
    protected abstract String getWebTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web_common;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.layout_web_view);
        progressBar = findViewById(R.id.layout_web_progress);
        WebTools.initBaseWeb(webView);
        // Pages reach this object under the name "BackJsApp". A WebView sees such interfaces only
        // in pages loaded after they are added, so this has to come before loadUrl.
        webView.addJavascriptInterface(new BackJsApp(this, webView), "BackJsApp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 原生页面的地址由 WebTools 打开，网页不再加载
                return WebTools.filterUrl(BaseWebActivity.this, url) != 0;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while a page loads and hides once progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // getWebTitle is read on each call, so a fixed title always wins over the page's
                // title.
                if (TextUtils.isEmpty(getWebTitle())) setTitleText(title);
            }
        });
        // An empty title shows until onReceivedTitle fills it.
        setTitleText(getWebTitle());
    }

    @Override
    protected void initData() {
        super.initData();
        startUrl = getStartUrl();
        // With no address, nothing loads and the page stays blank.
        if (TextUtils.isEmpty(startUrl)) return;
        String token = MyApp.getInstance().getToken();
        // Cookies go to the host only. An address without a scheme gives a null host, and then
        // CookieUtil writes nothing.
        CookieUtil.synchronousWebCookienew(this, Uri.parse(startUrl).getHost(), token);
        Map<String, String> headers = new HashMap<>();
        // Asks caches to revalidate the first page instead of serving a stored copy.
        headers.put("Cache-Control", "max-age=0");
        // The same token goes under two header names. Extra headers apply only to this loadUrl
        // request, so later navigations rely on the cookies.
        headers.put("hesytoken", token);
        headers.put("token", token);
        webView.loadUrl(startUrl, headers);
    }

    /**
     * 当前是否还在打开时的那一页
     */
    public boolean isMain() {
        // A null URL means nothing has loaded yet, which counts as the start page.
        return webView.getUrl() == null || webView.getUrl().equals(startUrl);
    }

    @Override
    public void onBackPressed() {
        // On the start page, back closes the screen even if the history still holds pages before
        // it.
        if (!isMain() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // 应用被回收后重启时页面不经过 initView，webView 为空
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
