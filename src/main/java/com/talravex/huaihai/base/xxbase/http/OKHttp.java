/*
 * Builds OkHttp requests of several kinds: GET with query parameters, form, JSON, multipart and
 * signed form. All of them go through execute, which adds the token header and enqueues the
 * request on one shared client. On OkHttp's callback thread, convertResponse turns the raw
 * response into T and the raw response is then closed. deliver then posts onSuccess or onError,
 * followed by onFinish, to the main looper. Both a network failure and a conversion exception
 * become an error Response, so callers see failures only through onError.
 */
package com.talravex.huaihai.base.xxbase.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.base.xxbase.http.call.Callback;
import com.talravex.huaihai.manage.UserTool;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 直接发给后台的 HTTP 请求（OkHttp）。登录后每个请求带请求头 token；
 * 结果由回调的 convertResponse 在网络线程转换，onSuccess 或 onError、再 onFinish 在主线程回调
 */
public class OKHttp {
    /**
     * The charset is part of the media type, so RequestBody.create encodes the JSON text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    /**
     * Bound to the main looper; deliver uses it to move callbacks off OkHttp's threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One client is shared by all requests so that connections and threads are pooled. Writing a
     * request body may take 60 seconds; connecting and reading may take 30.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static <T> void get(String url, Callback<T> callback) {
        execute(new Request.Builder().url(url).get(), callback);
    }

    /**
     * 参数拼在地址后面
     */
    public static <T> void get(Map<String, ?> params, String url, Callback<T> callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before the request is
        // sent and before any callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text null. For example, {page=1, size=10}
            // appends ?page=1&size=10, encoded, in the map's iteration order.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        execute(new Request.Builder().url(builder.build()).get(), callback);
    }

    /**
     * 表单提交
     */
    public static <T> void post(Map<String, ?> params, String url, Callback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Same conversion as for the query: a null value is sent as the text null.
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        execute(new Request.Builder().url(url).post(body.build()), callback);
    }

    /**
     * JSON 提交
     */
    public static <T> void post(String json, String url, Callback<T> callback) {
        // The json string is sent exactly as given, with no validation.
        execute(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), callback);
    }

    /**
     * 有文件时按 multipart 提交，否则按表单
     */
    public static <T> void post(HttpParams params, String url, Callback<T> callback) {
        RequestBody body;
        // One key may hold several values, and each value becomes its own field. Files alone
        // decide between form and multipart.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) form.add(entry.getKey(), value);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) multipart.addFormDataPart(entry.getKey(), value);
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    // Each file becomes a part carrying its own file name and the generic binary
                    // type. The file is read only when the body is written.
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(STREAM, file));
                }
            }
            body = multipart.build();
        }
        execute(new Request.Builder().url(url).post(body), callback);
    }

    /**
     * 带签名的表单提交（发短信等防刷接口）：另加 timestamp（毫秒）和 sign，
     * sign 为全部参数（含 timestamp）按名字排序后拼成 "k1=v1&k2=v2" 的 MD5（32 位小写十六进制）
     */
    public static <T> void postMd5(Map<String, ?> params, String url, Callback<T> callback) {
        // The TreeMap sorts keys in natural String order, which fixes the order of the signed
        // text. A null key in params throws here.
        TreeMap<String, Object> signed = new TreeMap<>(params);
        // Added before the signed text is built, so the timestamp is signed too. A caller key
        // named timestamp is overwritten.
        signed.put("timestamp", System.currentTimeMillis());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            if (text.length() > 0) text.append('&');
            // Values are appended raw, without URL encoding. For example, {phone=138, type=1} with
            // timestamp T gives phone=138&timestamp=T&type=1.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // sign is added only after the text is built, so it never hashes itself. The signed map is
        // then sent as an ordinary form post.
        signed.put("sign", md5(text.toString()));
        post(signed, url, callback);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x restores leading zeros, so the result
            // is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this path is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    private static <T> void execute(Request.Builder builder, final Callback<T> callback) {
        String token = UserTool.getToken();
        // The token is read on every call, so a login or logout applies from the next request on.
        // An empty or null token sends no header.
        if (!TextUtils.isEmpty(token)) builder.header("token", token);
        CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no raw response available, the IOException alone becomes the error.
                deliver(callback, Response.<T>error(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Runs on OkHttp's worker thread, so convertResponse must not touch views. Any
                    // Throwable it throws, including Errors, becomes an error Response.
                    response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                } catch (Throwable throwable) {
                    response = Response.error(rawResponse, throwable);
                } finally {
                    // Closed in finally so the connection is released whether conversion succeeded
                    // or not. The converter must have read everything it needs before this point.
                    rawResponse.close();
                }
                deliver(callback, response);
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Success means only that no exception is present; the HTTP status code is not
                // checked here. A 500 whose body converts normally therefore reaches onSuccess.
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                // Runs after either branch, as long as onSuccess or onError returns normally.
                callback.onFinish();
            }
        });
    }
}
