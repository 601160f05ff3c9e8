/*
 * Callbacks a web host implements to decide whether a navigation is intercepted and to learn when
 * pages start and finish loading.
 */
package com.talravex.huaihai.web.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewHander {
    //是否拦截网页跳转
    boolean shouldUrlLoading(WebView webView, final String url);
    //页面开始加载时
    void onPageStarted(WebView view, String url, Bitmap favicon);
    //页面加载完成
    void onPageFinished(WebView webView, String url);
}
