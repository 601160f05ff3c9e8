/*
 * Converts between millisecond timestamps and date strings with SimpleDateFormat, normalizes
 * expiry-date strings and checks how close an expiry is. It also splits durations into day, hour,
 * minute and second fields and opens a date picker. Parse failures are reported as 0, and
 * getDateTimeFormat and isGoodsSoon treat 0 as not a date.
 */
package com.talravex.huaihai.tools;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳一律为毫秒
 */
public class TimeTools {

    /**
     * 远效期距今不足这么多个月算近效期
     */
    private static final int SOON_MONTHS = 6;

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static long getCurTimem() {
        return System.currentTimeMillis();
    }

    /**
     * 按 pattern 解析，解析不了为 0
     */
    public static long getStringToLong(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getLongToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 去掉时分秒，例如 "2024-03-01 10:00:00" 得 "2024-03-01"
     */
    public static String getClearTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        int blank = time.indexOf(' ');
        return blank > 0 ? time.substring(0, blank) : time;
    }

    /**
     * 效期按年月日显示；本身不是日期的文字原样返回
     */
    public static String getDateTimeFormat(String time) {
        if (TextUtils.isEmpty(time)) return "";
        // Turning T into a space lets the ISO form, with a T before the time, lose its time part;
        // text that is not a date fails to parse and is returned unchanged.
        String date = getClearTime(time.replace('T', ' '));
        long l = getStringToLong(date, "yyyy-MM-dd");
        return l == 0 ? time : getLongToString(l, "yyyy-MM-dd");
    }

    /**
     * 效期（yyyy-MM-dd）距今不足 SOON_MONTHS 个月，含已过期
     */
    public static boolean isGoodsSoon(String expirationDate) {
        long time = getStringToLong(getClearTime(expirationDate), "yyyy-MM-dd");
        if (time == 0) return false;
        Calendar border = Calendar.getInstance();
        // The border is now plus SOON_MONTHS months, so an expiry five months away, or one already
        // passed, is below it and counts, while one seven months away does not.
        border.add(Calendar.MONTH, SOON_MONTHS);
        return time < border.getTimeInMillis();
    }

    /**
     * 毫秒时长拆成 "天,时,分,秒"，时分秒两位，例如 90061000 得 "1,01,01,01"
     */
    public static String formatDuring(long mss) {
        if (mss < 0) mss = 0;
        // For 3,725,000 ms the result is 0 days, 1 h, 2 min and 5 s, giving "0,01,02,05"; days are
        // not padded.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + "," + String.format(Locale.CHINA, "%02d,%02d,%02d", hours, minutes, seconds);
    }

    /**
     * 选日期，选定后回调 (100, Date, "yyyy-MM-dd")
     */
    public static void getYwyTimePicker(Context context, final OnAppListener.OnViewChangeListener listener) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            // Calendar.set leaves the millisecond field from getInstance in place, so the Date may
            // carry a sub-second part; the formatted string is unaffected.
            c.set(year, month, dayOfMonth, 0, 0, 0);
            Date date = c.getTime();
            listener.onCallback(100, date, getLongToString(date.getTime(), "yyyy-MM-dd"));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
