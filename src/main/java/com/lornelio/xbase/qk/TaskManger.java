/*
 * Process-wide HTTP request manager. init builds the single instance, and getInstance returns it
 * or throws if init was never called; a later init replaces it. request lets the data processor
 * see the model, records its tag's latest request time, and starts a new thread running the task
 * for its method. The tasks get this manager back to check isLast or isLastRemove, to register and
 * unregister their OkHttp calls for cancellation, and to obtain a client. Tag times and live calls
 * are the shared state.
 */
package com.lornelio.xbase.qk;

import com.lornelio.xbase.qk.impi.DataProcessor;
import com.lornelio.xbase.qk.impi.ISSLManage;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.impi.RequestInfo;
import com.lornelio.xbase.qk.impi.RequestManger;
import com.lornelio.xbase.qk.model.CommonModel;
import com.lornelio.xbase.qk.task.DeleteTask;
import com.lornelio.xbase.qk.task.GetTask;
import com.lornelio.xbase.qk.task.PostTask;
import com.lornelio.xbase.qk.task.PutTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * 描述 : 任务管理
 */
public class TaskManger implements RequestInfo, RequestManger {

    private static RequestManger instance;

    /**
     * 请求中tag::请求时间
     */
    private HashMap<String, Long> requestTags = new HashMap<>();


    private DataProcessor dataProcessor;

    /**
     * 请求中Call
     */
    private List<Call> calls = new ArrayList<>();
    /**
     * Monitor guarding calls, held by addCall, removeCall and both cancel methods; the client
     * getters lock the instance instead.
     */
    private String callLock = "9527001209";
    private CookieJar cookieJar;
    private ISSLManage sslManage;

    private TaskManger(DataProcessor dataProcessor, CookieJar cookieJar,ISSLManage sslManage) {
        this.dataProcessor = dataProcessor;
        this.cookieJar = cookieJar;
        this.sslManage=sslManage;
    }

    /**
     * 初始化
     *
     * @param cookieJar      容器处理器
     * @param dataProcessor  数据处理器
     * @param  sslManage ssl验证工厂
     */
    public static void init(CookieJar cookieJar, DataProcessor dataProcessor, ISSLManage sslManage) {
        // Replaces any earlier instance; managers already handed out keep their own tags and
        // calls.
        instance = new TaskManger(dataProcessor, cookieJar,sslManage);
    }


    /**
     * Fails fast with a RuntimeException instead of returning null.
     */
    public static RequestManger getInstance() {
        if (instance == null) {
            throw new RuntimeException("TaskManger未初始化话,请初始化后在使用");
        }
        return instance;
    }


    /**
     * 网络请求
     *
     * @param commonModel 需要进行请求的模型对象
     * @param back        回调
     */
    @Override
    public void request(final CommonModel commonModel, final RequestBack back) {

        if (dataProcessor != null) {
            dataProcessor.sendProcess(commonModel);
        }


        /**
         * tag不为null 把这个tag的记录该次请求的请求时间
         * 返回请求后的最后请求需要在请求类中做
         */
        if (commonModel.getTag() != null) {
            // A newer request with the same tag overwrites the time, so responses to older
            // requests fail isLast.
            requestTags.put(commonModel.getTag(), commonModel.getRequestTime());
        }


        // Each request gets its own new thread. A method other than these four starts nothing,
        // though its tag time was already stored.
        if (commonModel.getMethod() == CommonModel.Method.GET) {
            new Thread(new GetTask(commonModel, back, this)).start();
        } else if (commonModel.getMethod() == CommonModel.Method.POST) {
            new Thread(new PostTask(commonModel, back, this)).start();
        } else if (commonModel.getMethod() == CommonModel.Method.DELETE) {
            new Thread(new DeleteTask(commonModel, back, this)).start();
        } else if (commonModel.getMethod() == CommonModel.Method.PUT) {
            new Thread(new PutTask(commonModel, back, this)).start();
        }


    }


    /**
     * @param tag         tag标签
     * @param requestTime 请求时间
     */
    @Override
    public boolean isLast(String tag, long requestTime) {

        //如果没有tag标签其实，则认为该请求为有效的
        if (tag == null || tag.equals("")) {
            return true;
        }
        // Tag a sent at 100 and then at 200 leaves 200 stored, so (a, 100) is false and (a, 200)
        // is true. A tag never recorded is false.
        Long lastTime = requestTags.get(tag);
        if (lastTime != null && lastTime.longValue() == requestTime) {
            return true;
        }
        return false;
    }

    /**
     * @param tag         tag标签
     * @param requestTime 请求时间
     */
    @Override
    public boolean isLastRemove(String tag, long requestTime) {
        //如果没有tag标签其实，则认为该请求为有效的
        if (tag == null || tag.equals("")) {
            return true;
        }
        Long lastTime = requestTags.get(tag);
        if (lastTime != null && lastTime.longValue() == requestTime) {
            // Removing on match lets only the first check pass; a repeat with the same time finds
            // no entry and returns false.
            requestTags.remove(tag);
            return true;
        }
        return false;
    }


    /**
     * 请求中添加call请求
     *
     * @param call 请求的call
     */
    @Override
    public void addCall(Call call) {
        synchronized (callLock) {
            calls.add(call);
        }
    }


    /**
     * 请求中删除call请求
     *
     * @param call 需要删除的call
     */
    @Override
    public void removeCall(Call call) {
        synchronized (callLock) {
            calls.remove(call);
        }
    }


    /**
     * 取消指定tag的请求
     */
    @Override
    public void cancelCall(String tag) {
        synchronized (callLock) {
            for (int i = 0; i < calls.size(); i++) {
                Call c = calls.get(i);
                // Matches the OkHttp request tag by equals. Cancelled calls stay in the list until
                // removeCall.
                if (c.request().tag().equals(tag)) {
                    c.cancel();
                }
            }
        }
    }


    /**
     * 取消所有请求
     */
    @Override
    public void cancelAllCall() {
        synchronized (callLock) {
            for (int i = 0; i < calls.size(); i++) {
                Call c = calls.get(i);
                // Every tracked call is cancelled, whatever its tag.
                c.cancel();
            }
        }
    }

    @Override
    public DataProcessor getDataProcessor() {
        return dataProcessor;
    }


    /**
     * okhttp 客户端
     */
    @Override
    public synchronized OkHttpClient getClient() {

        // A fresh client is built on every call, each with its own OkHttp connection pool and
        // dispatcher.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时时间
        builder.readTimeout(70, TimeUnit.SECONDS)
                .connectTimeout(70, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        //设置ssl 验证
        if(sslManage!=null) {
            // Both SSL parts come from the same manager and are applied only when one was given.
            builder.sslSocketFactory(sslManage.getSSLSocketFactory());
            builder.hostnameVerifier(sslManage.getHostnameVerifier());
        }


        //设置cookie 容器
        if (cookieJar != null) {
            // Without a cookie jar, OkHttp keeps no cookies.
            builder.cookieJar(cookieJar);
        }

        return builder.build();

    }


    /**
     * 专门用来文件上传的client,时间设置长点
     */
    @Override
    public synchronized OkHttpClient getUpFileClient() {

        // Same as getClient except for the 360-second write timeout, for long upload bodies.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时时间
        builder.readTimeout(70, TimeUnit.SECONDS)
                .connectTimeout(70, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS);

        //设置ssl 验证
        if(sslManage!=null) {
            builder.sslSocketFactory(sslManage.getSSLSocketFactory());
            builder.hostnameVerifier(sslManage.getHostnameVerifier());
        }

        //设置cookie 容器
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        return builder.build();
    }
}
