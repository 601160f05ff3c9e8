/*
 * Wraps Gson to turn objects into JSON text, and JSON text or trees back into objects. Each call
 * builds its own default Gson, so calls share no state. The fromJson overloads take a String or a
 * JsonElement, with the target given as a Class, a Type or a TypeToken. All of them return null
 * when Gson throws, while toJSON returns an empty string instead.
 */
package com.gardevan.live.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 解析
 */
public class JSONTools {

    public static String toJson(Object entity) {
        Gson gson = new Gson();
        return gson.toJson(entity);
    }

    /**
     * Malformed input gives null here rather than an exception. A null result can therefore mean a
     * parse failure or an input that is itself null.
     */
    public static <T> T fromJson(String entity, Class<T> clazz) {
        T t;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(entity, clazz);
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    public static <T> T fromJson(JsonElement entity, Class<T> clazz) {
        T t;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(entity, clazz);
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    public static <T> T fromJson(String entity, Type clazz) {
        T t;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(entity, clazz);
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    public static <T> T fromJson(JsonElement entity, Type clazz) {
        T t;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(entity, clazz);
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    /**
     * The token is raw, so the result type comes from the caller's assignment. Passing a TypeToken
     * for List<Foo> reads a list of Foo.
     */
    public static <T> T fromJson(String entity, TypeToken clazz) {
        T t;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(entity, clazz.getType());
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    public static <T> T fromJson(JsonElement entity, TypeToken clazz) {
        T t;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(entity, clazz.getType());
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    /**
     * Returns the type of a List whose elements are of the class passed in.
     */
    public static final <T> Type buildType(Class<T> clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }

    /**
     * Unlike toJson above, a failure during serialization is swallowed, and an empty string comes
     * back instead of an exception.
     */
    public static final String toJSON(Object obj) {

        try {

            return new Gson().toJson(obj);

        } catch (Exception e) {

        }
        return "";
    }

}
