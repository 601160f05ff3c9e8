/*
 * Runs one PUT request. After an optional tag debounce, it builds the request from the model's
 * URL, the inherited body and the model's headers. It uses the upload client when file parameters
 * exist, then enqueues the call. The call stays registered with requestInfo while in flight and is
 * removed in either callback. The outcome reaches the caller only through the inherited
 * setResultData, setBackFail and setBackCancel.
 */
package com.lornelio.xbase.qk.task;

import android.util.Log;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.impi.RequestInfo;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a PUT whose body is built exactly as PostTask builds a POST body (multipart when files are
 * present, otherwise JSON, raw JSON text or a form).
 */
public class PutTask extends PostTask {

    /**
     * The same model and info handed to PostTask; run reads them directly.
     */
    private RequestInfo requestInfo;
    private CommonModel commonModel;

    public PutTask(CommonModel commonModel, RequestBack back, RequestInfo requestInfo) {
        super(commonModel, back, requestInfo);
        this.requestInfo = requestInfo;
        this.commonModel = commonModel;
    }

    @Override
    public void run() {

        // Same debounce as the other tasks: a newer request with the same tag replaces this one.
        if (commonModel.getTag() != null && !"".equals(commonModel.getTag())) {
            try {
                Thread.sleep(commonModel.getWaitTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // After the wait, isLast decides whether this request still goes out; if it does not,
            // run returns without any callback.
            if (!requestInfo.isLast(commonModel.getTag(), commonModel.getRequestTime())) {
                return;
            }
        }
        Log.i(":PUT请求", commonModel.getUrl());
        Request.Builder reqBuild = new Request.Builder()
                .url(commonModel.getUrl())
                .put(getRequestBody())
                .tag(commonModel.getTagId() != null ? commonModel.getTagId() : "");

        Set<Map.Entry<String, String>> entrys_header = commonModel.getHeaders().entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = entrys_header.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            // Null entries are skipped, and addHeader keeps earlier values of the same name
            // instead of replacing them.
            if (entry != null) {
                reqBuild.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = reqBuild.build();
        // Any file parameter routes the request through the upload client instead of the normal
        // one.
        Call call = commonModel.getParameter_file().size() > 0
                ? requestInfo.getUpFileClient().newCall(request) : requestInfo.getClient().newCall(request);
        requestInfo.addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The call is removed first in both callbacks, so requestInfo holds only calls
                // still in flight.
                requestInfo.removeCall(call);
                // A cancelled call is reported as a cancel, not as a network error.
                if (call.isCanceled()) {
                    setBackCancel();
                } else {
                    setBackFail(ERR.ERR_NET);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                requestInfo.removeCall(call);
                Log.d("net", "response.code()==" + response.code());
                try {
                    // As with the other methods, the body is a result whatever the status code.
                    setResultData(response.body().string());
                } catch (IOException e) {
                    setBackFail(ERR.ERR_NET);
                }
            }
        });
    }
}
