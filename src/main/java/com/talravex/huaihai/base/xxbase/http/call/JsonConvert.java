/*
 * Converts an OkHttp response body into T and picks the parse path from the target type: a plain
 * class, String or org.json objects, any other Type, or a parameterized envelope. The envelope
 * path reads the body as HttpRoot and treats code 401 as an expired login, opening the login
 * screen. Codes 400, 500 and 1000 become exceptions carrying the server message, and a null
 * content is rejected. The target type comes from a constructor argument or, with none, from the
 * subclass's generic superclass.
 */
package com.talravex.huaihai.base.xxbase.http.call;

import android.app.Activity;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.main.page_afront.LoginActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转换基类
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonConvert() {

    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A Class given to the constructor takes priority and skips reflection. A Type found by
        // reflection is stored in the field, so later calls reuse it.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来,就自动断析泛型类型(因为正常泛型的使用都是 xxxCallback<RequestData> 所以getType的时候获得的是一个ParameterizedType)
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        // Example: HttpRoot<User> is a ParameterizedType and gets the envelope checks. User.class
        // goes to parseClass. Any other Type kind goes to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 直接将返回的json字符串解析成对象
     *
     * @param response 需要转换的原始对象
     * @param rawType  需要转换的目标对象
     * @return 返回泛型对象
     * @throws Exception
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        T returnData;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader is built first, but only the final branch reads from it. The String and
        // org.json branches take the whole body through string() instead.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            // The unchecked cast relies on T matching rawType. For example, T = String with
            // String.class returns the raw body text.
            returnData = (T) body.string();
        } else if (rawType == JSONObject.class) {
            returnData = (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            returnData = (T) new JSONArray(body.string());
        } else {
            // Gson reads from the body's character stream, so the body is never held as one string
            // on this path.
            returnData = Convert.fromJson(jsonReader, rawType);
            response.close();
        }
        return returnData;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Same streaming parse as parseClass's final branch, used for Type kinds that are neither
        // Class nor ParameterizedType.
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }


    /**
     * 解析有数据对象的 content,code,message 实体类格式的数据
     *
     * @param response 需要转换的原始对象
     * @param type     需要转换的目标对象
     * @return 返回泛型对象
     * @throws Exception
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // A body can be read only once, so it is kept as a string and parsed twice. The first
        // parse reads only code and message; the second maps the full parameterized type.
        String data = body.string();
        //Body code message 对象 简单解析，仅仅为了判断 状态码是否存在异常
        HttpRoot mBaseBean = JSONTools.fromJson(data, HttpRoot.class);
        int mCode = mBaseBean.code;
        String message = mBaseBean.message;
        // Code 401: if an activity is in front and it is not LoginActivity, start LoginActivity
        // with argument 1. The request then aborts either way, so the callback gets an error.
        if (401 == mCode) {
            Activity topView = MyApp.getInstance().getCurrentActivity();
            if (topView != null && MyApp.getInstance().getCurrentActivity().getClass() != LoginActivity.class) {
                LoginActivity.start(topView, 1);
            }
            throw new IllegalStateException("登录已失效");
        }
        // These three codes abort with the server's own message. Any other code goes on to the
        // full parse.
        if (400 == mCode || 500 == mCode || 1000 == mCode) {
            throw new IllegalStateException(message);
        }
        //Body code message 对象 详细对象数据解析
        HttpRoot baseBean = (HttpRoot) JSONTools.fromJson(data, type);
        response.close();
        // T is the whole HttpRoot envelope, not only its content. With T = HttpRoot<User>, the
        // caller gets the envelope whose content is a User.
        T bean = (T) baseBean;
        // A null content is an error even when the code passed the checks above.
        if (baseBean.content == null) {
            throw new IllegalStateException("请求错误");
        }
        return bean;
    }
}
