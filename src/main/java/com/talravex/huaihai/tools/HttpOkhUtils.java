/*
 * Downloads a URL to a file with OkHttp and reports progress to a DownCall. A shared instance
 * holds one client with a 30-second read timeout. Each download wraps the caller's DownCall in an
 * ItemCall, which is both the OkHttp callback and a relay. If the download starts on the main
 * thread, the relay posts each event to a main-thread Handler; otherwise events reach the caller
 * on OkHttp's worker thread.
 */
package com.talravex.huaihai.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpOkhUtils {

    private static HttpOkhUtils okhUtils;
    private OkHttpClient client;
    private static final int DEFAULT_TIMEOUT = 30;

    private HttpOkhUtils() {
        client = new OkHttpClient.Builder().readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();
    }

    /**
     * Double-checked lazy creation, so every caller shares one client and its connection pool.
     */
    public static HttpOkhUtils getInstance() {
        if (null == okhUtils) {
            synchronized (HttpOkhUtils.class) {
                if (null == okhUtils) {
                    okhUtils = new HttpOkhUtils();
                }
            }
        }
        return okhUtils;
    }

    public void download(String url, String savePath, DownCall callback) {

        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        // enqueue returns at once; the response is handled later on an OkHttp background thread.
        call.enqueue(new ItemCall(savePath, callback));

    }

    /**
     * Callback contract for one download; onProgress receives a percentage and the total size in
     * KB.
     */
    public interface DownCall {

        void startLoad();

        void onProgress(int progress, int size);

        void onComplete();

        void onFail();

    }

    class ItemCall implements DownCall, Callback {

        private String filePath;
        private DownCall downCall;
        public Handler handler;

        public ItemCall(String filePath, DownCall downCall) {
            this.filePath = filePath;
            this.downCall = downCall;
            init();
        }

        private void init() {
            // The Handler is made only when this runs on the main thread, where new Handler()
            // binds to the main looper.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message codes: 1 start, 2 progress with arg1 as percent and arg2 as
                        // size, 3 complete, 4 fail.
                        switch (msg.what) {
                            case 1:
                                downCall.startLoad();
                                break;
                            case 2:
                                downCall.onProgress(msg.arg1, msg.arg2);
                                break;
                            case 3:
                                downCall.onComplete();
                                break;
                            case 4:
                                downCall.onFail();
                                break;
                        }
                    }
                };
            }
        }

        @Override
        public void startLoad() {
            if (handler != null) handler.sendEmptyMessage(1);
            else downCall.startLoad();
        }

        @Override
        public void onProgress(int progress, int size) {
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = progress;
                message.arg2 = size;
                handler.sendMessage(message);
            } else {
                downCall.onProgress(progress, size);
            }
        }

        @Override
        public void onComplete() {
            if (handler != null) handler.sendEmptyMessage(3);
            else downCall.onComplete();
        }

        @Override
        public void onFail() {
            if (handler != null) handler.sendEmptyMessage(4);
            else downCall.onFail();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network errors, timeouts and cancellations land here and are reported as a plain
            // failure, without the exception.
            onFail();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            File file = new File(filePath);
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

            if (response != null) {
                // A non-2xx status closes the response to free the connection and reports failure
                // before any output stream is opened.
                if (!response.isSuccessful()) {
                    response.close();
                    onFail();
                    return;
                }
                // contentLength is -1 when the server sends no length; then no progress is
                // reported, only completion.
                long total = response.body().contentLength();
                InputStream is = response.body().byteStream();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] bt = new byte[2048];
                int len = 0;
                long sum = 0;
                try {
                    while ((len = is.read(bt)) != -1) {
                        fos.write(bt, 0, len);
                        fos.flush();
                        if (total > 0) {
                            sum += len;
                            // With total 4096 bytes and sum 1024, progress is 1024*100/4096 = 25
                            // and the size argument is 4096/1024 = 4; the int cast applies to
                            // total before the division.
                            int progress = (int) (sum * 100 / total);
                            onProgress(progress, (int) total / 1024);
                        }
                    }
                } catch (IOException e) {
                    // A read or write error closes both streams and reports failure instead of
                    // completion.
                    fos.close();
                    is.close();
                    onFail();
                    return;
                }
                fos.close();
                is.close();
                // Reached only after a successful HTTP status and a complete read.
                onComplete();
            }
        }


    }

}
