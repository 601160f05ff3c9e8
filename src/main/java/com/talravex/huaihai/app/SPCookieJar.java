/*
 * Keeps cookies in SharedPreferences as a JSON list per host. saveFromResponse merges new cookies
 * into the host's list and writes it back. loadForRequest rebuilds OkHttp cookies from that list
 * and filters them. Both methods are synchronized because each reads, and saveFromResponse also
 * rewrites, the same preference entry.
 */
package com.talravex.huaihai.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.cookie.SPCookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar kept in SharedPreferences, one list of SPCookie per host, so the server's cookies
 * survive a restart.
 */
public class SPCookieJar implements CookieJar {

    private final SharedPreferences sp;

    public SPCookieJar(Context context) {
        sp = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<SPCookie> stored = read(url.host());
        for (Cookie cookie : cookies) {
            // A cookie replaces the stored one of the same name, domain and path.
            for (int i = stored.size() - 1; i >= 0; i--) {
                SPCookie old = stored.get(i);
                if (old.name.equals(cookie.name()) && old.domain.equals(cookie.domain()) && old.path.equals(cookie.path())) {
                    stored.remove(i);
                }
            }
            // An already expired cookie only removes its stored match, so a server that deletes a
            // cookie with a past expiry leaves no entry.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(toSP(cookie));
            }
        }
        // apply writes in the background, but the in-memory preferences already hold the new list
        // for the next read.
        sp.edit().putString(url.host(), JSON.toJSONString(stored)).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (SPCookie spCookie : read(url.host())) {
            Cookie cookie = toCookie(spCookie);
            // Stale entries are skipped here but stay stored until the next response from that
            // host rewrites the list.
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private List<SPCookie> read(String host) {
        String json = sp.getString(host, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Copied into a fresh ArrayList so that saveFromResponse can remove entries from it.
        return new ArrayList<>(JSON.parseArray(json, SPCookie.class));
    }

    private static SPCookie toSP(Cookie cookie) {
        SPCookie spCookie = new SPCookie();
        spCookie.name = cookie.name();
        spCookie.value = cookie.value();
        spCookie.expiresAt = cookie.expiresAt();
        spCookie.domain = cookie.domain();
        spCookie.path = cookie.path();
        spCookie.secure = cookie.secure();
        spCookie.httpOnly = cookie.httpOnly();
        spCookie.persistent = cookie.persistent();
        spCookie.hostOnly = cookie.hostOnly();
        return spCookie;
    }

    private static Cookie toCookie(SPCookie spCookie) {
        Cookie.Builder builder = new Cookie.Builder()
                .name(spCookie.name)
                .value(spCookie.value)
                .path(spCookie.path);
        // hostOnly decides whether the rebuilt cookie matches only its exact host or subdomains
        // too.
        if (spCookie.hostOnly) {
            builder.hostOnlyDomain(spCookie.domain);
        } else {
            builder.domain(spCookie.domain);
        }
        // A session cookie is rebuilt without an expiry and takes the builder's default.
        if (spCookie.persistent) {
            builder.expiresAt(spCookie.expiresAt);
        }
        if (spCookie.secure) {
            builder.secure();
        }
        if (spCookie.httpOnly) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
