/*
 * Declares storage for SPCookie records grouped by URL: saving one or several cookies, reading by
 * URL or all at once, and removing by cookie, by URL or everything.
 */
package com.lornelio.xbase.qk.cookie;

import java.util.List;

public interface CookieStore {

    void saveCookie(String url, SPCookie spCookie);

    void saveCookie(String url, List<SPCookie> spCookies);

    List<SPCookie> getAllCookie();

    List<SPCookie> getCookie(String url);

    List<SPCookie> loadCookie(String url);

    boolean removeCookie(String url, SPCookie spCookie);

    boolean removeCookie(String url);

    boolean removeAllCookie();
}
