/*
 * Base callback for one request. A subclass fixes T by extending RequestBack<T>, and
 * setRequestResult converts the raw JSON response into T and stores it. The no-argument onSuccess
 * then passes the stored value on, so setRequestResult must run first or the subclass gets null.
 * String targets are stored as is; other types are parsed with fastjson.
 */
package com.lornelio.xbase.qk.impi;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class RequestBack<T>{
    private T   data;



    /**
     * Reads the type argument from the direct superclass of the runtime class. For example, new
     * RequestBack<User>(){} yields User. With a raw superclass, that class itself is returned.
     */
    private Type getClassType(Class<?> clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof Class) {//不带泛型时直接返回父类
            return superClass;
        }
        return ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }


    public abstract void onFailed(ERR err);


    public abstract void onSuccess(T data);




    public abstract void onStart();



    public void onCancel() {
    }


    public final void onSuccess() {
        onSuccess(data);
    }


    public final void setRequestResult(String json) {
        changeTo(json);
    }

    private void changeTo(String json) {
        Log.e("请求结果", "--" + json);
        Type type = getClassType(getClass());
        try {
            if (type == String.class) {
                data = (T) json;
                return;
            } else if (type.getClass().getName().contains("String")) {
                data = (T) json;
                return;
            }
            // A parse exception or a null result is rethrown as RuntimeException, so
            // setRequestResult throws instead of leaving data null.
            data = JSON.parseObject(json, type);
            if (data == null) {
                throw new RuntimeException("json解析异常");
            }
        } catch (Exception e) {
            Log.e("", "json解析出错");
            e.printStackTrace();
            throw new RuntimeException("json解析异常");
        }

    }

    public T getData() {
        return data;
    }
}
