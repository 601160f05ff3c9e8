/*
 * Feeds CaptureActivity a made-up camera frame showing an EAN-13 bar code and checks that decoding
 * it opens the matching goods. The test registers a camera, grants the permission and calls
 * surfaceCreated by hand to open it. It reads the private cameraManager and camera fields through
 * field() and waits until the camera exists. frame() then builds a preview buffer sized to the
 * manager's preview size, and the shadow camera delivers it to the preview callback.
 */
package com.talravex.huaihai.module.qr;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.qr.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning: a camera frame showing a bar code is decoded by ZXing and leads to its goods. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * getDeclaredField looks only in the object's runtime class, so the field must be declared
     * there, not inherited.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A camera frame (landscape, luminance first) whose upright picture shows the code across its middle. */
    private static byte[] frame(String code, int width, int height) {
        // The frame is landscape while the picture is upright, so the picture's width is the
        // frame's height and its height the frame's width.
        int pw = height;
        int ph = width;
        // Asks for bars 80% of the picture width and one row high; that single row is reused for
        // every row of the band, e.g. a height of 480 gives 384.
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, pw * 8 / 10, 1);
        // Centres the bars across the upright picture.
        int left = (pw - bars.getWidth()) / 2;
        // A YUV 4:2:0 frame holds width*height luminance bytes followed by half as many chroma
        // bytes, which stay zero here.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates frame point (x, y) into the upright picture: the frame row counted from
                // the bottom becomes the column, e.g. y 0 with height 480 gives px 479, and the
                // frame column becomes the row.
                int px = height - y - 1;
                int py = x;
                // Dark only within the middle half of the picture's rows and where the bar row is
                // set; every other luminance byte is white, 255.
                boolean dark = py > ph / 4 && py < ph * 3 / 4 && px >= left && px < left + bars.getWidth() && bars.get(px - left, 0);
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void aScannedCodeOpensItsGoods() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        // Registers camera 0 so the screen's attempt to open a camera finds one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Robolectric creates no surface, so the callback that opens the camera is called
        // directly.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        CameraManager manager = (CameraManager) field(capture, "cameraManager");
        // The camera opens off the calling path, so the test waits for the private field to be
        // set.
        await(() -> {
            try {
                return field(manager, "camera") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Camera.Size size = manager.getPreviewSize();
        // Delivers the frame to the preview callback as if the camera had produced it.
        shadowOf((Camera) field(manager, "camera")).invokePreviewCallback(frame("6901234567038", size.width, size.height));
        Activity detail = awaitNext(capture);
        assertTrue(detail instanceof GoodsDetailActivity);
        await(() -> hasText(detail, "云南白药胶囊"));
    }
}
