/*
 * Turns an HTTP response into T by handing it to JsonConvert. T is read from the subclass's
 * generic superclass, and the resolved Type is cached in the field.
 */
package com.talravex.huaihai.base.xxbase.http.call;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 重写
 */
public abstract class JsonCallback<T> extends Callback<T> {
    private Type type; //获取泛型
    private Class<T> clazz;

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Needs a subclass that fixes T, e.g. new JsonCallback<Foo>(){...}. A raw subclass
                // makes the ParameterizedType cast throw.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
