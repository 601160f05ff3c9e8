/*
 * Runs scanning as a loop of single frames. The constructor starts a decode thread and asks for
 * the first frame. Each frame goes to the decode thread for ZXing, and the result is posted back
 * to this main-thread handler. A hit stops the loop and calls handleDecode; a miss asks for the
 * next frame. The running flag, shared by these threads, gates every step. quitSynchronously ends
 * the decode thread for good, so a new instance is needed after it.
 */
package com.talravex.huaihai.module.qr;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talravex.huaihai.module.qr.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码循环：取一帧预览，在解码线程用 ZXing 识别；识别出来交给页面 handleDecode（主线程），
 * 识别不出就取下一帧。页面处理完后调 restartPreviewAndDecode 继续
 */
@SuppressWarnings("deprecation")
public final class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader multiFormatReader;
    /**
     * volatile so that a change made on one thread is seen by the main, camera callback and decode
     * threads.
     */
    private volatile boolean running;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        // Bound to the main looper, so posted results reach the activity on the main thread
        // whichever thread builds this.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        multiFormatReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting formats to these five keeps ZXing from trying the others on every frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // The loop starts inside the constructor; nothing else is needed to begin scanning.
        restartPreviewAndDecode();
    }

    /**
     * 继续识别下一帧
     */
    public void restartPreviewAndDecode() {
        running = true;
        cameraManager.requestPreviewFrame(previewCallback);
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            final Camera.Size size = cameraManager.getPreviewSize();
            // Frames that come after a stop, or before the preview size is known, are dropped.
            if (!running || data == null || size == null) return;
            // Decoding is moved to the decode thread so the callback returns quickly.
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data, size.width, size.height);
                }
            });
        }
    };

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(cameraManager.buildLuminanceSource(data, width, height)));
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException ignored) {
            // 这一帧里没有可识别的码
        } finally {
            // Reset whether or not decoding succeeded, so state from this frame does not carry
            // into the next.
            multiFormatReader.reset();
        }
        final Result result = rawResult;
        post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, because a stop may have happened while the
                // frame was decoding.
                if (!running) return;
                if (result != null) {
                    // Cleared before the callback, so any frames still arriving are ignored until
                    // restartPreviewAndDecode.
                    running = false;
                    activity.handleDecode(result);
                } else {
                    // Only one frame is requested at a time, so at most one decode is pending.
                    cameraManager.requestPreviewFrame(previewCallback);
                }
            }
        });
    }

    /**
     * 停止识别并结束解码线程（最多等半秒），页面暂停时调用
     */
    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // If a decode takes longer than 500 ms, the method goes on without waiting for it to
            // finish.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interrupt.
            Thread.currentThread().interrupt();
        }
        // Removes results already posted to the main thread, so handleDecode cannot run after the
        // stop.
        removeCallbacksAndMessages(null);
    }
}
