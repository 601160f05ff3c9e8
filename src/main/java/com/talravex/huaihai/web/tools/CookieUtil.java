/*
 * Writes the login token into the WebView's shared cookie store as both a token cookie and a
 * hesytoken cookie for one address or host.
 */
package com.talravex.huaihai.web.tools;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * 网页的登录态：把 token 作为 cookie 写给 WebView
 */
public class CookieUtil {

    /**
     * 给 url（完整地址或只是域名）写入 token 和 hesytoken 两个 cookie，立即保存；token 为空时不写
     */
    public static void synchronousWebCookienew(Context context, String url, String token) {
        // Writes nothing when the address or the token is empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "hesytoken=" + token);
        // Saves to storage right away rather than waiting for CookieManager's own sync.
        cookieManager.flush();
    }
}
