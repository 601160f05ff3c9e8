/*
 * Collects three contract attachment pictures and returns their uploaded addresses to the calling
 * page. Tapping a slot checks the storage permission, explaining first if it is missing, then
 * opens a single-picture gallery whose pick is compressed with Luban and uploaded straight away;
 * the address the server returns replaces that slot in imgs and is shown. Confirm puts all three
 * addresses, including any passed in at start and left untouched, into the result with code 10;
 * back finishes without setting a result. Slot indexes 0 to 2 tie together the image views, the
 * img1 to img3 extras and imgs.
 */
package com.talravex.huaihai.module.zqht;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.tools.GlideEngine;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 合同附件：担保人身份证、担保人配偶身份证、结婚证。每张选好就上传，确定后把上传后的地址
 * (img1、img2、img3) 以结果码 10 交回调用方
 */
public class ContractImgActivity extends BaseActivity {

    @BindView(R.id.iv_img_1)
    ImageView ivImg1;
    @BindView(R.id.iv_img_2)
    ImageView ivImg2;
    @BindView(R.id.iv_img_3)
    ImageView ivImg3;

    // 已上传的地址，下标 0、1、2 对应 img1、img2、img3
    private String[] imgs = new String[3];
    /**
     * Created on the first upload and reused for later ones.
     */
    private LoadDialog loadDialog;

    /**
     * 带上已选好的附件地址（可为空），结果在 requestCode 下返回
     */
    public static void start(Activity act, int requestCode, String img1, String img2, String img3) {
        Intent intent = new Intent(act, ContractImgActivity.class);
        intent.putExtra("img1", img1);
        intent.putExtra("img2", img2);
        intent.putExtra("img3", img3);
        // The same extra names are used both for input and for the returned result.
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contract_img);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        for (int i = 0; i < imgs.length; i++) {
            // Extras img1, img2 and img3 fill imgs[0..2]; a missing extra leaves that slot null.
            imgs[i] = getIntent().getStringExtra("img" + (i + 1));
            ImgDown.loadNull(imgView(i), imgs[i]);
        }
    }

    /**
     * Any index other than 0 or 1 gives the third view.
     */
    private ImageView imgView(int index) {
        return index == 0 ? ivImg1 : index == 1 ? ivImg2 : ivImg3;
    }

    /**
     * 请求权限
     */
    private void updateHead(final int index) {
        // If the permission is already held the explanation popup is skipped and the flow goes
        // straight to the request.
        if (Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            iniPermission(index);
        } else {
            // Only when the user confirms the popup is the permission requested; dismissing it
            // ends the flow for that tap.
            new XXPopup(this, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission(index);
                }
            }).show();
        }
    }

    private void iniPermission(final int index) {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        // Shown when PermissionX reports a denial that needs an explanation; the
                        // user may then grant or refuse again.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // The gallery opens only when every requested permission is granted.
                        if (allGranted) {
                            choiceImg(index);
                        } else {
                            CmToast.showShort(ContractImgActivity.this, "缺少相关权限");
                        }
                    }
                });
    }

    /**
     * 选择一张图片，选好即上传
     */
    private void choiceImg(final int index) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(100) sets Luban's size threshold, in KB, below which files are
                        // left as they are.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    // Reports the compressed file's path for the source it was
                                    // made from.
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On a compression error null is reported as the compressed
                                    // path for that source.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Uploads whatever path the selector reports as available for the single
                        // picked item, together with the slot index.
                        upImg(index, result.get(0).getAvailablePath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    //上传图片
    private void upImg(final int index, String path) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        // Shown before the request and dismissed in both success and failure callbacks, so it
        // never stays on screen.
        loadDialog.show();
        CommonApi.buildUpImgApi(new File(path), 0).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                loadDialog.dismiss();
                // A failure code and an empty address list are treated the same and both show the
                // server's message.
                if (data.getCode() == 200 && !ListUtils.isEmpty(data.getContent())) {
                    // Only the first returned address is kept; the slot's previous address is
                    // overwritten only on success.
                    imgs[index] = data.getContent().get(0);
                    ImgDown.loadNull(imgView(index), imgs[index]);
                } else {
                    CmToast.showLong(ContractImgActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                // A failed upload leaves the slot's earlier address and picture as they were.
                CmToast.showLong(ContractImgActivity.this, "上传失败,请检查网络是否通畅");
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.ll_img_1, R.id.ll_img_2, R.id.ll_img_3, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_img_1:
                updateHead(0);
                break;
            case R.id.ll_img_2:
                updateHead(1);
                break;
            case R.id.ll_img_3:
                updateHead(2);
                break;
            case R.id.tv_btn_submit:
                Intent intent = new Intent();
                intent.putExtra("img1", imgs[0]);
                intent.putExtra("img2", imgs[1]);
                intent.putExtra("img3", imgs[2]);
                // Result code 10 is what the caller must check for; the back button leaves the
                // result as the activity default, so no addresses are returned.
                setResult(10, intent);
                finish();
                break;
        }
    }
}
