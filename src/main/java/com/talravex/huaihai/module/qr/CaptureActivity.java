/*
 * Runs a camera barcode scanner that accepts only EAN-8 and EAN-13 codes, sends the decoded number
 * to a backend lookup and opens the goods detail screen for the returned id. Creating the preview
 * surface starts a camera permission check; once permission is granted, the camera driver is
 * opened, preview starts and a decode handler is created, and decoded results arrive in
 * handleDecode. The shared flags isScan and isDecode decide whether resetPreviewAndDecode restarts
 * preview and decoding; they are cleared while a lookup or manual entry is pending and set again
 * when scanning should resume. Codes typed in InCodeActivity come back through onActivityResult
 * into the same lookup, and onPause releases the handler, beep and camera.
 */
package com.talravex.huaihai.module.qr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.qr.bean.ZxingConfig;
import com.talravex.huaihai.module.qr.camera.CameraManager;
import com.talravex.huaihai.module.qr.view.ViewfinderView;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.io.IOException;
import java.util.List;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = "CaptureActivity";
    private CameraManager cameraManager; // Camera管理类

    private CaptureActivityHandler handler; // 事件处理handler
    /**
     * Set true only in surfaceCreated and false in surfaceDestroyed; the camera is opened only
     * while it is true, because openDriver needs the live preview holder.
     */
    private boolean hasSurface = false; // 是否已经创建了Surface
    private BeepManager beepManager; // 声音管理类
    private ViewfinderView viewfinderView;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    public ZxingConfig config;
    /**
     * Time in milliseconds of the last wrong-format toast, used to show that toast at most once
     * per second.
     */
    private long showTime;
    /**
     * Read by resetPreviewAndDecode: isScan gates starting the preview, isDecode gates restarting
     * or creating the decode handler.
     */
    private boolean isScan = true;
    private boolean isDecode = true;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持Activity处于唤醒状态
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarColor("#00ffffff", 0)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        // Only a null config gets the default one, with the scan line drawable set.
        if (config == null) {
            config = new ZxingConfig();
            config.setScanLineImg(R.drawable.icon_qr_scan_line);
        }
        setContentView(R.layout.activity_capture);
        initView();
        // Cleared here because surfaceCreated sets it once the holder is ready, and the camera
        // must not open before that.
        hasSurface = false;
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
    }

    private void initView() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);

        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.tv_btn_code).setOnClickListener(this);
        initADD();
    }

    //根据扫描到的内容，走后台服务
    private void queryCode(String code) {
        // The lookup content is a goods id: code 200 with a nonzero id opens the detail screen,
        // 200 with id 0 shows a not-found dialog, and any other code shows the server message.
        // Each dialog button and the network failure path call restartPreviewAndDecode, so
        // scanning resumes. On success the flags are set again, but the camera is reopened only by
        // the resume or surface path when this screen returns.
        CommonApi.buildQueryCodeApi(code).submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Integer> value) {
                if (value.getCode() == 200) {
                    // For example, content 0 means no matching drug, so the not-found dialog is
                    // shown instead of navigating.
                    if (value.getContent() != 0) {
                        GoodsDetailActivity.start(CaptureActivity.this, value.getContent());
                        isScan = true;
                        isDecode = true;
                    } else {
                        DialogUI.createHintOne(CaptureActivity.this, "未查询到该药品数据", "确定", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                restartPreviewAndDecode();

                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                restartPreviewAndDecode();
                            }
                        });
                    }
                } else {
                    DialogUI.createHintOne(CaptureActivity.this, value.getMessage() + "", "确定", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            restartPreviewAndDecode();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            restartPreviewAndDecode();
                        }
                    });
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows a network hint and resumes scanning at once, without a
                // dialog.
                CmToast.showLong(CaptureActivity.this, "请检查网络配置");
                restartPreviewAndDecode();
            }
        });
    }


    /**
     * An accepted format stops the preview, beeps or vibrates, and clears both flags before the
     * lookup, so a resume while the lookup is pending opens the camera without starting preview or
     * decoding.
     */
    public void handleDecode(Result result) {
        if (result.getBarcodeFormat() == BarcodeFormat.EAN_8 || result.getBarcodeFormat() == BarcodeFormat.EAN_13) {
            cameraManager.stopPreview();
            beepManager.playBeepSoundAndVibrate();
            isScan = false;
            isDecode = false;
            queryCode(result.getText());
            Log.e("11111", "" + (System.currentTimeMillis() / 1000));

        } else {
            // For example, wrong-format decodes at 0 ms and 400 ms give one toast, and another at
            // 1200 ms shows it again; decoding is restarted either way so scanning continues.
            if (System.currentTimeMillis() - showTime > 1000) {
                CmToast.showLong(CaptureActivity.this, "请扫描正确的药品条形码");
                showTime = System.currentTimeMillis();
            }
            if (handler != null) handler.restartPreviewAndDecode();
        }
    }

    /**
     * Sets both flags before reopening, so preview and decoding both start; used after lookup
     * dialogs, network failures and a cancelled manual entry.
     */
    private void restartPreviewAndDecode() {
        synchronized ("3254325") {
            isScan = true;
            isDecode = true;
            resetPreviewAndDecode();
        }
    }

    /**
     * Works only with a live surface. It opens the driver on the preview holder, starts preview if
     * isScan is set, and if isDecode is set it restarts the existing handler or builds a new one
     * when onPause has dropped it. An IOException from opening the camera shows a hint dialog
     * instead of scanning.
     */
    private void resetPreviewAndDecode() {
        if (hasSurface) {
            try {
                cameraManager.openDriver(previewView.getHolder());
                if (isScan) cameraManager.startPreview();
                if (isDecode) {
                    if (handler != null) {
                        handler.restartPreviewAndDecode();
                    } else {
                        handler = new CaptureActivityHandler(this, cameraManager);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                DialogUI.createHint(CaptureActivity.this, "相机打开失败,请检查相机是否被占用或没有相机权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch hasSurface is still false here, so the permission flow starts from
        // surfaceCreated instead; on a later resume with the surface kept, it starts here.
        if (hasSurface) {
            requestPermissions();
        }
        /**
         * 铃声等
         */
        beepManager.open();

    }

    //开启相机扫描
    private void initADD() {
        // Built with the application context and the config. The same manager is given to the
        // viewfinder, and registering this activity on the holder is what makes surfaceCreated
        // start the camera flow.
        cameraManager = new CameraManager(getApplication(), config);
        View span = findViewById(R.id.v_span);
        cameraManager.setFramSpan(span);
        viewfinderView.setCameraManager(cameraManager);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * 提示相机不可用，并在确认或取消后退出
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage("相机被占用或没有相机权限，请检查");
        builder.setPositiveButton("退出", new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    private void requestPermissions() {
        // With the camera permission already held, the request goes straight through; otherwise an
        // explanation popup is shown and the request starts only when it is tapped.
        if (Tools.isPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            iniPermission();
        } else {
            new XXPopup(this, "操作相机拍摄\n需要使用相机权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission();
                }
            }).show();
        }
    }

    private void iniPermission() {
        // If the user declines again, the reason dialog is shown; full grant opens the camera, and
        // denial only shows a toast, leaving the camera closed.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            resetPreviewAndDecode();
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        // The handler is quit and set to null first, so the next resetPreviewAndDecode builds a
        // new one; then sound and the camera driver are released.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (beepManager != null) beepManager.close();
        if (cameraManager != null) cameraManager.closeDriver();
        if (!hasSurface && surfaceHolder != null)
            surfaceHolder.removeCallback(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the viewfinder animation.
        if (viewfinderView != null) viewfinderView.stopAnimator();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guarded so a repeated creation callback does not start a second permission flow; the
        // holder is stored for onPause.
        if (!hasSurface) {
            hasSurface = true;
            surfaceHolder = holder;
            requestPermissions();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, resetPreviewAndDecode and onResume leave the camera closed until
        // a new surface is created.
        hasSurface = false;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code:
                // Clearing isDecode keeps decoding off when this screen comes back, until
                // onActivityResult for request 14 either looks up the typed code or resumes
                // scanning.
                isDecode = false;
                startActivityForResult(new Intent(this, InCodeActivity.class), 14);
                break;
            case -1:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 14:
                // RESULT_CODE_S carries the typed code in the extra "code" and sends it to the
                // lookup; any other result, such as RESULT_CODE_C from the back button, resumes
                // preview and decoding.
                if (resultCode == InCodeActivity.RESULT_CODE_S) {
                    queryCode(data.getStringExtra("code"));
                } else {
                    restartPreviewAndDecode();
                }
                break;
        }
    }
}
