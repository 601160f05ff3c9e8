/*
 * Holds one cookie's attributes as public serializable fields and renders them back as a
 * Set-Cookie style header string in toString.
 */
package com.lornelio.xbase.qk.cookie;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.internal.Util;

public class SPCookie implements Serializable {
    public String name;
    public String value;
    public long expiresAt;
    public String domain;
    public String path;
    public boolean secure;
    public boolean httpOnly;
    public boolean persistent;
    public boolean hostOnly;

    public SPCookie() {
    }



    @Override
    public String toString() {
        // Each part is appended with a trailing semicolon and the last character is cut at the
        // end. For example, name a, value b, hostOnly true, not persistent and path / give
        // "a=b;path=/".
        StringBuilder sb = new StringBuilder();
        sb.append(name+"="+value+";");
        if (persistent) {
            // An expiresAt of Long.MIN_VALUE is written as max-age=0 instead of a date.
            if (expiresAt == Long.MIN_VALUE) {
                sb.append(" max-age=0;");
            } else {
                // Formats expiresAt as epoch milliseconds in UTC with a US locale, so day and
                // month names stay in English whatever the device locale is.
                DateFormat mDateformat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                mDateformat.setLenient(false);
                mDateformat.setTimeZone(Util.UTC);
                String format =mDateformat.format(new Date(expiresAt));
                sb.append(" expires="+format+";");

            }
        }
        if (!hostOnly) {
            sb.append(" domain="+domain+";");
        }
        sb.append("path="+path+";");

        if (secure) {
            sb.append(" secure;");
        }

        if (httpOnly) {
            sb.append(" httponly;");
        }
        return sb.substring(0,sb.length()-1);
    }
}
