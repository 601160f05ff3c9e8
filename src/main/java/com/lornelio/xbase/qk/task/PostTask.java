/*
 * Sends an HTTP POST whose body depends on the model. It is multipart when files are attached;
 * otherwise it is JSON or form encoding, chosen by the content type. run() applies the same tagged
 * wait and isLast check as the other tasks and logs the payload. It then builds the request with
 * headers and picks the upload client when files are present, else the regular client. The call is
 * registered and enqueued; the callbacks remove it and report through BaseTask's setters.
 */
package com.lornelio.xbase.qk.task;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.impi.RequestInfo;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostTask extends BaseTask {

    /**
     * Kept here as well because BaseTask's copies are private.
     */
    private RequestInfo requestInfo;
    private CommonModel commonModel;

    public PostTask(CommonModel commonModel, RequestBack back, RequestInfo requestInfo) {
        super(commonModel, back, requestInfo);
        this.requestInfo = requestInfo;
        this.commonModel = commonModel;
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
        // For xx_json the prebuilt string from getJson is logged as is. The other types log
        // content, or the parameter map when content is null, serialized by fastjson. The log
        // shows this even when files make the real body multipart.
        if (commonModel.getContentType() == CommonModel.ContentType.xx_json) {
            Log.i(commonModel.getUrl(), "POST请求数据" + ":" + commonModel.getJson());
        } else {
            if (commonModel.getContent() != null) {
                Log.i(commonModel.getUrl(), "POST请求数据" + ":" + JSON.toJSONString(commonModel.getContent()));
            } else {
                Log.i(commonModel.getUrl(), "POST请求数据" + ":" + JSON.toJSONString(commonModel.getParameter_obj()));
            }
        }
        Request.Builder reqBuild = new Request.Builder()
                .url(commonModel.getUrl())
                .method("POST", getRequestBody())
                .tag(commonModel.getTagId() != null ? commonModel.getTagId() : "");

        Set<Map.Entry<String, String>> entrys_header = commonModel.getHeaders().entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = entrys_header.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry != null) {
                reqBuild.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = reqBuild.build();
        // Requests with files go through getUpFileClient, a separate client from requestInfo.
        Call call = hasFile() ? requestInfo.getUpFileClient().newCall(request) : requestInfo.getClient().newCall(request);
        requestInfo.addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestInfo.removeCall(call);
                // Cancelled calls also arrive in onFailure; isCanceled keeps them out of the
                // ERR_NET path.
                if (call.isCanceled()) {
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
     * Files take priority over the content type: with any file present the body is multipart, even
     * for json or xx_json.
     */
    public RequestBody getRequestBody() {
        if (hasFile()) {
            return getMultipartBody();
        }
        if (commonModel.getContentType() == CommonModel.ContentType.json) {
            return getJsonBody();
        } else if (commonModel.getContentType() == CommonModel.ContentType.xx_json) {
            return getXXJsonBody();
        } else {
            return getFormBody();
        }
    }

    /**
     * Values are turned into text by string concatenation, so a null value is sent as "null".
     * Content and getJson are not used here.
     */
    public FormBody getFormBody() {
        FormBody.Builder formBuild = new FormBody.Builder();
        Set<Map.Entry<String, Object>> entrys = commonModel.getParameter_obj().entrySet();
        for (Iterator<Map.Entry<String, Object>> iterator = entrys.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry != null) {
                formBuild.add(entry.getKey(), "" + entry.getValue());
            }
        }
        return formBuild.build();
    }

    /**
     * A non-null content object replaces the parameter map entirely; otherwise the map itself is
     * serialized as one JSON object.
     */
    public RequestBody getJsonBody() {
        String content;
        if (commonModel.getContent() != null) {
            content = JSON.toJSONString(commonModel.getContent());
        } else {
            content = JSON.toJSONString(commonModel.getParameter_obj());
        }
        return RequestBody.create(MediaType.parse("application/json"), content);
    }

    /**
     * Sends the getJson string unchanged, with no serialization or check.
     */
    public RequestBody getXXJsonBody() {
        String content = commonModel.getJson();
        return RequestBody.create(MediaType.parse("application/json"), content);
    }

    /**
     * Parameters are added first, then files. Strings and boxed primitives become plain fields.
     * Any other value, null included, becomes a part with the file name "jsondata" holding its
     * fastjson serialization.
     */
    public MultipartBody getMultipartBody() {
        MultipartBody.Builder multipartBuild = new MultipartBody.Builder();
        multipartBuild.setType(MultipartBody.FORM);
        Set<Map.Entry<String, Object>> entrys = commonModel.getParameter_obj().entrySet();
        for (Iterator<Map.Entry<String, Object>> iterator = entrys.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry != null) {
                String k = entry.getKey();
                Object v = entry.getValue();
                if (isPrimitive(v)) {
                    multipartBuild.addFormDataPart(k, "" + v);
                } else {
                    multipartBuild.addFormDataPart(k, "jsondata",
                            RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(v)));
                }
            }
        }
        Set<Map.Entry<String, File>> entrys_file = commonModel.getParameter_file().entrySet();
        for (Iterator<Map.Entry<String, File>> iterator = entrys_file.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, File> entry = iterator.next();
            if (entry != null) {
                String k = entry.getKey();
                File f = entry.getValue();
                multipartBuild.addFormDataPart(k, f.getName(),
                        RequestBody.create(MediaType.parse("file/*"), f));
            }
        }
        return multipartBuild.build();
    }

    /**
     * True for String and for boxed primitives. Other classes lack a readable static TYPE field
     * holding a Class, and null fails at getClass; both leave false.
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

    /**
     * Decides both the multipart body and the choice of upload client in run().
     */
    private boolean hasFile() {
        if (commonModel.getParameter_file().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
