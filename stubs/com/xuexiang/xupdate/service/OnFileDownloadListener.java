// Stand-in for XUpdate (com.xuexiang.xupdate.service.OnFileDownloadListener): told how a file download goes, on the main thread.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /** progress runs from 0 to 1; total is the file's size in bytes. */
    void onProgress(float progress, long total);

    /** Returns true to have the downloaded APK installed at once. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
