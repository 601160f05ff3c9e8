/*
 * Sends an HTTP DELETE through OkHttp, with the model's parameters encoded into the URL query and
 * an empty form body. run() first sleeps the model's wait time for tagged requests and stops if
 * isLast no longer accepts this one. It then builds the URL and adds the headers. It registers the
 * call with requestInfo and enqueues it. The asynchronous callbacks remove the call again and
 * report through the BaseTask setters: a body string goes to setResultData, a cancelled call to
 * setBackCancel, and any other I/O failure to setBackFail with ERR_NET.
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
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeleteTask extends BaseTask {

    /**
     * Kept here as well because BaseTask's copies are private.
     */
    private CommonModel commonModel;
    private RequestInfo requestInfo;
    // The model's URL with the parameters joined on; the model itself keeps its own URL.
    private String url;

    public DeleteTask(CommonModel commonModel, RequestBack back, RequestInfo requestInfo) {
        super(commonModel, back, requestInfo);
        this.commonModel = commonModel;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {

        // For a tagged request, after the wait only the request isLast still accepts goes on, so
        // an earlier request under the same tag quietly ends here. An interrupted sleep is printed
        // and the check still runs.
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
            // handleURL throws when a file or a non-primitive value is present; this is reported
            // as ERR_NET and nothing is sent.
            setBackFail(ERR.ERR_NET);
            return;
        }
        Log.i(":delete请求", url);
        // The DELETE carries an empty form body; all parameters travel in the URL.
        RequestBody formBody = new FormBody.Builder()
                .build();
        Request.Builder reqBuild = new Request.Builder()
                .url(url)
                .tag(commonModel.getTagId() != null ? commonModel.getTagId() : "")
                .delete(formBody);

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
                // A cancelled call also arrives in onFailure; isCanceled tells it apart from a
                // network error.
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
                    // Any HTTP status counts as a delivered body; the code is only logged before
                    // the body string goes to setResultData.
                    setResultData(response.body().string());
                } catch (IOException e) {
                    setBackFail(ERR.ERR_NET);
                    Log.d("net", "网络异常中断");
                }
            }
        });
    }

    /**
     * Sets url to the model's URL, left as is when there are no parameters. Pairs are joined in
     * the map's iteration order. Example: "/a?x=1" with {k: "a b", n: 2} builds
     * "/a?x=1&k=a+b&n=2&" and then loses the last "&".
     */
    public void handleURL() {
        url = commonModel.getUrl();
        // Files, or any value isPrimitive rejects (null among them), abort the request before
        // anything is sent.
        if (commonModel.getParameter_file().size() > 0 || hasObj()) {
            throw new RuntimeException("传输含有对象或文件不能使用Method.GET");
        }
        if (commonModel.getParameter_obj().size() > 0) {
            StringBuilder urlBuild = new StringBuilder(commonModel.getUrl());
            if (!urlBuild.toString().contains("?")) {
                urlBuild.append("?");
            } else if (!urlBuild.toString().endsWith("?") && !urlBuild.toString().endsWith("&")) {
                // An existing "?" means the URL already has a query; pairs are then joined to it
                // with "&".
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
     * True for String and for boxed primitives such as Integer or Boolean. Any other class has no
     * readable static TYPE field holding a Class, so the caught exception leaves false. A null
     * value fails at getClass and also returns false.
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
