/*
 * Wraps SharedPreferences in static helpers that read or write one value per call, picking the
 * typed getter or setter from the runtime type of the value or default. Overloads without fileName
 * use the shared sp_common file, and the fileName overloads target any other file.
 */
package com.lornelio.xbase.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 辅助类
 */
public class SPUtils {

    /**
     * Default preferences file used by every overload that takes no fileName.
     */
    public final static String FILE_NAME = "sp_common";

    /**
     * 保存数据
     * 键
     * 值
     */

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything not Boolean, Float, Integer or Long is cast to String, so a Double throws
            // ClassCastException, while null passes the cast and putString with a null value
            // removes the key.
            editor.putString(key, (String) object);
        }
        // commit writes synchronously before returning, so the calling thread waits for the disk
        // write.
        editor.commit();
    }

    /**
     * 得到保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's runtime type picks the getter, so the caller must pass a default of the
        // stored type; get(ctx, "n", 0) uses getInt and returns an Integer.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        // Reached for a null default or any other type, so the stored value is not read at all.
        return null;
    }

    /**
     * 保存在手机里面的文件名
     * 键
     * 值
     */
    public static void put(Context context, String fileName, String key, Object object) {
        // Same dispatch as the put above, but each distinct fileName is its own preferences file.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.commit();
    }

    /**
     * 得到保存的数据
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        // Mirrors get above for the named file, with the same type dispatch and the same null
        // result for unsupported defaults.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        // Removes the key only from sp_common; no overload takes a file name.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * 清除指定文件
     */
    public static void clearFile(Context context, String fileName) {
        // Drops every entry of the named file; clear does the same for sp_common.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Values keep the type they were stored with, e.g. an Integer for a value written by
        // putInt.
        return sp.getAll();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // True when the key holds a value of any type in sp_common, regardless of the typing used
        // by get.
        return sp.contains(key);
    }
}
