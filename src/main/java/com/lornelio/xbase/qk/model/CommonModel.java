/*
 * Describes one HTTP request: URL, method, content type, parameters, files, headers and an
 * optional raw JSON body. Callers fill it with setters and put calls, then call submit. Submit
 * stamps requestTime and hands the model and callback to the TaskManger singleton. Defaults are
 * POST, json content type and an empty URL.
 */
package com.lornelio.xbase.qk.model;

import com.lornelio.xbase.qk.TaskManger;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public class CommonModel implements Serializable, NetApi {
    public enum Method {
        GET,POST,DELETE,PUT
    }

    public enum ContentType {
        xx_json, json,form
    }

    private String tag;
    private long waitTime;
    /**
     * Assigned only in submit, so it stays 0 until the model is submitted.
     */
    private long requestTime;
    private String url = "";
    private Method method = CommonModel.Method.POST;
    private ContentType contentType = ContentType.json;
    private HashMap<String, Object> parameter_obj = new HashMap<>();
    private HashMap<String, File> parameter_file = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();

    public boolean isLogUp = false;
    private String json;

    /**
     * Tag and wait time can only be set together; this is the only setter for either.
     */
    public void setTag(String tag, long millis) {
        this.tag = tag;
        this.waitTime = millis;
    }

    public String getTag() {
        return tag;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLogUp() {
        return isLogUp;
    }

    public void setLogUp(boolean logUp) {
        isLogUp = logUp;
    }

    public String getJson() {
        return json;
    }

    /**
     * Setting a raw JSON body also switches contentType to xx_json. A later setContentType call
     * overrides that, so call order matters.
     */
    public void setJson(String json) {
        setContentType(CommonModel.ContentType.xx_json);
        this.json = json;
    }

    /**
     * Files and other objects go into separate maps. A repeated key replaces the earlier entry in
     * its map.
     */
    public void put(String key, File file) {
        parameter_file.put(key, file);
    }

    public void put(String key, Object object) {
        parameter_obj.put(key, object);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    private String tagId;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Returns the model's own map, so changes made through it alter this request's parameters.
     */
    public HashMap<String, Object> getParameter_obj() {
        return parameter_obj;
    }

    public HashMap<String, File> getParameter_file() {
        return parameter_file;
    }

    private Object content;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * 提交任务
     */
    @Override
    public void submit(RequestBack callback) {
        // Taken just before the handoff, in epoch milliseconds. Submitting again overwrites it.
        this.requestTime = System.currentTimeMillis();
        TaskManger.getInstance().request(this, callback);
    }


}
