/*
 * Static helpers that parse JSON from strings, readers or a JsonReader into a Class or a generic
 * Type, and write objects back to JSON. Every call shares one lazily built Gson instance. Gson's
 * parse and IO exceptions pass straight through to the caller.
 */
package com.talravex.huaihai.base.xxbase.http.call;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * typeAdapter；type转换
 */
public class Convert {

    /**
     * Holder-class idiom: the JVM initialises GsonHolder, and so builds the Gson, only on the
     * first create() call. Class initialisation makes that first build thread-safe.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * Pass a Type, such as a TypeToken's getType(), to keep generic arguments like List<Foo>. A
     * Class object cannot carry those arguments.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    /**
     * JsonConvert uses this overload to stream straight from a response body's character stream.
     */
    public static <T> T fromJson(JsonReader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }
}
