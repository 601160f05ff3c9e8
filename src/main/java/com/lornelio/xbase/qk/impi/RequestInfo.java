/*
 * Exposes the HTTP clients for normal and file-upload requests and the data processor. It also
 * registers in-flight calls and runs checks keyed by tag id and request time.
 */
package com.lornelio.xbase.qk.impi;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public interface RequestInfo {
    OkHttpClient getClient();

    OkHttpClient getUpFileClient();

    DataProcessor getDataProcessor();

    void addCall(Call call);

    void removeCall(Call call);

    boolean isLast(String tagid, long requesttime);

    boolean isLastRemove(String tagid, long requesttime);
}
