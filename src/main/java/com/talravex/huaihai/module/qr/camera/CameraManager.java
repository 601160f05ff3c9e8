/*
 * Runs the back camera for scanning. openDriver opens and configures it and binds it to a surface,
 * startPreview and stopPreview switch the live preview, and requestPreviewFrame asks for exactly
 * one frame, which buildLuminanceSource then rotates to portrait and crops to the on-screen scan
 * box. Calls must go open, start, request; each request delivers only one frame, so the caller
 * asks again after every decode attempt. The camera and the previewing flag are changed only under
 * the instance lock, while getFramingRect rereads the framSpan view's window position on every
 * call.
 */
package com.talravex.huaihai.module.qr.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.talravex.huaihai.module.qr.bean.ZxingConfig;

import java.io.IOException;
import java.util.List;

/**
 * 后置相机：打开、竖屏预览、取预览帧；扫码框是页面上 setFramSpan 给的那个控件所占的区域
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    /**
     * Mirrors whether startPreview has run since the last stopPreview, so repeated start or stop
     * calls do nothing and frame requests are refused while stopped.
     */
    private boolean previewing;
    /**
     * Null until setFramSpan is called; until then, and until the view is laid out, frames are
     * decoded whole.
     */
    private View framSpan;

    /**
     * 扫码设置目前只用于扫码框的绘制（ViewfinderView），相机本身不读
     */
    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
    }

    /**
     * 扫码框对应的控件
     */
    public void setFramSpan(View framSpan) {
        this.framSpan = framSpan;
    }

    /**
     * 打开相机并接到预览画面上；已打开则不做事。没有相机或打不开时抛 IOException
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second open while the camera is held returns at once instead of opening the device
        // twice.
        if (camera != null) return;
        if (Camera.getNumberOfCameras() == 0) {
            throw new IOException("no camera on this device");
        }
        Camera theCamera;
        try {
            theCamera = Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the device is busy or access is refused;
            // it is wrapped so callers deal only with IOException.
            throw new IOException("camera in use or not permitted", e);
        }
        if (theCamera == null) {
            throw new IOException("no back-facing camera");
        }
        try {
            Camera.Parameters parameters = theCamera.getParameters();
            // Null when the camera lists no sizes, in which case the device default is left in
            // place.
            previewSize = bestPreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            theCamera.setParameters(parameters);
            // Read back after setParameters, so previewSize holds what the camera actually
            // accepted rather than what was asked for.
            previewSize = theCamera.getParameters().getPreviewSize();
            // 页面固定竖屏，相机画面转 90 度
            theCamera.setDisplayOrientation(90);
            theCamera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            // Any failure while configuring releases the device before rethrowing, so camera stays
            // null and a later openDriver can try again.
            theCamera.release();
            throw e;
        }
        camera = theCamera;
    }

    /**
     * 与屏幕（横过来看）宽高比最接近的预览尺寸，比例相同取像素多的
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Long side over short side, so the ratio compares with landscape preview sizes whichever
        // way the phone is held; a 1080x2340 screen gives about 2.167.
        float screenRatio = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            // Sizes within 0.01 of the best difference count as a tie and the larger pixel count
            // wins. For that screen, 1920x1080 differs by 0.389, then 1440x720 and 2160x1080 both
            // differ by 0.167, and 2160x1080 is kept.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first also clears the pending one-shot callback before the device is
            // released.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback keeps a frame already requested from arriving after
            // the preview has stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览画面（NV21），在相机线程回调
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // Each call arms the callback for a single frame only; while the camera is closed or
            // stopped the request is silently dropped.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 扫码框在窗口中的位置；还没有布局时为 null
     */
    public Rect getFramingRect() {
        // Width 0 means the view has not been laid out yet.
        if (framSpan == null || framSpan.getWidth() == 0) return null;
        int[] location = new int[2];
        // Window coordinates, the same space that ViewfinderView converts back into its own
        // coordinates.
        framSpan.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + framSpan.getWidth(), location[1] + framSpan.getHeight());
    }

    /**
     * 把横着的预览帧转成竖屏，截出扫码框对应的部分（按屏幕与画面的比例换算）；没有扫码框时用整帧
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane of the NV21 frame, are copied;
        // the colour bytes that follow are ignored.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates 90 degrees clockwise: landscape pixel (x, y) lands at portrait row x,
                // column height-1-y. In a 4x2 frame, pixel (0,0) goes to index 1, the top-right of
                // the 2-wide portrait image.
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        // After rotation the landscape width and height swap roles.
        int portraitWidth = height;
        int portraitHeight = width;
        Rect frame = getFramingRect();
        if (frame == null) {
            return new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight, 0, 0, portraitWidth, portraitHeight, false);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Each edge is scaled by portrait frame size over display size, multiplying before
        // dividing. With a 1080x1920 portrait frame on a 1080x2340 display, a box at left 140, top
        // 500, right 940, bottom 1300 becomes 140, 410, 940, 1066.
        int left = Math.max(0, frame.left * portraitWidth / dm.widthPixels);
        int top = Math.max(0, frame.top * portraitHeight / dm.heightPixels);
        int right = Math.min(portraitWidth, frame.right * portraitWidth / dm.widthPixels);
        int bottom = Math.min(portraitHeight, frame.bottom * portraitHeight / dm.heightPixels);
        // Edges are clamped to the frame, so the crop never reaches past the image.
        return new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight, left, top, right - left, bottom - top, false);
    }

    /**
     * 当前预览尺寸（相机方向，宽大于高）
     */
    public Camera.Size getPreviewSize() {
        // Null until openDriver has configured the camera successfully.
        return previewSize;
    }
}
