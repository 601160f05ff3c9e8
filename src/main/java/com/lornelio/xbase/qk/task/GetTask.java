/*
 * Sends an HTTP GET through OkHttp, with the model's parameters encoded into the URL query. run()
 * sleeps the wait time for tagged requests and stops if isLast no longer accepts this one. It
 * builds the URL with handleURL and adds the headers, then registers the call with requestInfo and
 * enqueues it. The callbacks remove the call and report through BaseTask: a body goes to
 * setResultData, a cancelled call to setBackCancel, and other I/O failures to setBackFail with
 * ERR_NET.
 */
package com.lornelio.xbase.qk.task;

import android.util.Log;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.impi.RequestInfo;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetTask extends BaseTask {

    /**
     * Kept here as well because BaseTask's copies are private.
     */
    private CommonModel commonModel;
    private RequestInfo requestInfo;
    // The model's URL with the parameters joined on; the model itself keeps its own URL.
    private String url;

    public GetTask(CommonModel commonModel, RequestBack back, RequestInfo requestInfo) {
        super(commonModel, back, requestInfo);
        this.commonModel = commonModel;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {

        // Tagged requests wait waitTime and then go on only if isLast still accepts their request
        // time; an interrupted sleep is printed and the check still runs.
        if (commonModel.getTag() != null && !"".equals(commonModel.getTag())) {
            try {
                Thread.sleep(commonModel.getWaitTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!requestInfo.isLast(commonModel.getTag(), commonModel.getRequestTime())) {
                return;
            }
        }
        // The query is joined to a copy of the URL, so the same model can be submitted again.
        try {
            handleURL();
        } catch (RuntimeException e) {
            // Files or non-primitive values make handleURL throw; this is reported as ERR_NET and
            // no request is built.
            setBackFail(ERR.ERR_NET);
            return;
        }
        Log.i(":GET请求", url);
        // No method is set, so the builder's default GET is used.
        Request.Builder reqBuild = new Request.Builder()
                .url(url)
                .tag(commonModel.getTagId() != null ? commonModel.getTagId() : "");

        Set<Map.Entry<String, String>> entrys_header = commonModel.getHeaders().entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = entrys_header.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry != null) {
                reqBuild.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = reqBuild.build();
        Call call = requestInfo.getClient().newCall(request);
        // The call is registered before enqueueing and removed in whichever callback fires.
        requestInfo.addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestInfo.removeCall(call);
                // Cancelled calls also arrive in onFailure; isCanceled keeps them out of the
                // ERR_NET path.
                if (call.isCanceled()) {
                    Log.e("aaaa", "用户取消了这次请求" + call.request().url());
                    setBackCancel();
                } else {
                    setBackFail(ERR.ERR_NET);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                requestInfo.removeCall(call);
                Log.d("net", "获取数据成功了");
                Log.d("net", "response.code()==" + response.code());
                try {
                    // Any HTTP status counts as a delivered body; the code is only logged.
                    setResultData(response.body().string());
                } catch (IOException e) {
                    setBackFail(ERR.ERR_NET);
                    Log.d("net", "网络异常中断");
                }
            }
        });
    }

    /**
     * Sets url to the model's URL, left as is when there are no parameters. Example: "/list" with
     * {page: 1} becomes "/list?page=1". "/list?" gets no extra separator and ends the same way.
     */
    public void handleURL() {
        url = commonModel.getUrl();
        // A null parameter value also fails isPrimitive and lands here.
        if (commonModel.getParameter_file().size() > 0 || hasObj()) {
            throw new RuntimeException("传输含有对象或文件不能使用Method.GET");
        }
        if (commonModel.getParameter_obj().size() > 0) {
            StringBuilder urlBuild = new StringBuilder(commonModel.getUrl());
            // If the URL already has a query, the new pairs follow it after an "&".
            if (!urlBuild.toString().contains("?")) {
                urlBuild.append("?");
            } else if (!urlBuild.toString().endsWith("?") && !urlBuild.toString().endsWith("&")) {
                urlBuild.append("&");
            }
            Set<Map.Entry<String, Object>> entrys = commonModel.getParameter_obj().entrySet();
            for (Iterator<Map.Entry<String, Object>> iterator = entrys.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Object> entry = iterator.next();
                if (entry != null) {
                    String key = entry.getKey();
                    Object val = entry.getValue();
                    urlBuild.append(URLEncoder.encode(key));
                    urlBuild.append("=");
                    urlBuild.append(URLEncoder.encode("" + val));
                    urlBuild.append("&");
                }
            }
            // Cuts the "&" appended after the last pair.
            url = urlBuild.substring(0, urlBuild.length() - 1);
        }
    }

    /**
     * True when any file is attached or any parameter value fails isPrimitive; the scan stops at
     * the first such value.
     */
    private boolean hasObj() {
        boolean isHasObj = false;
        if (commonModel.getParameter_file().size() > 0) {
            return true;
        }
        Set<Map.Entry<String, Object>> entrys = commonModel.getParameter_obj().entrySet();
        for (Iterator<Map.Entry<String, Object>> iterator = entrys.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry != null) {
                Object val = entry.getValue();
                if (!isPrimitive(val)) {
                    isHasObj = true;
                    break;
                }
            }
        }
        return isHasObj;
    }

    /**
     * True for String and for boxed primitives such as Long or Character. Other classes lack a
     * readable static TYPE field holding a Class, and null fails at getClass; both leave false.
     */
    private boolean isPrimitive(Object val) {
        boolean isBasicType = false;
        try {
            // Wrapper classes expose their primitive type in a static TYPE field
            isBasicType = ((Class<?>) val.getClass().getField("TYPE").get(null)).isPrimitive();
        } catch (Exception e) {
        }
        if (isBasicType) {
            return true;
        } else {
            if (val instanceof String) {
                return true;
            } else {
                return false;
            }
        }
    }

}
