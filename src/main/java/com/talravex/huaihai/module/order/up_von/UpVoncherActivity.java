/*
 * Shows an order's payment-voucher screen in one of two modes, chosen by the isUp extra passed to
 * start. In view mode it fetches the stored images and remark for the order and shows them
 * read-only. In upload mode the user picks up to three gallery images, which are compressed on
 * selection. On submit, the images are first posted to the upload endpoint, and the returned
 * strings are then sent with the order id and the remark text. Both modes share the xImgs list
 * behind the three-column grid adapter, and every change to that list is followed by
 * notifyDataSetChanged.
 */
package com.talravex.huaihai.module.order.up_von;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_min.demand.XImgsBean;
import com.talravex.huaihai.module.goods.fragment.ImageFdPop;
import com.talravex.huaihai.tools.GlideEngine;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class UpVoncherActivity extends BaseXActivity {
    private RecyclerView vou_re;
    private UpVonImgsAdapter adapter;
    private List<XImgsBean> xImgs;
    private EditText vou_edt;
    private TextView vou_ok;
    private LinearLayout vou_ok_lyout;
    private String orderId;
    private boolean isUp;

    /**
     * isMmlUp true opens the read-only view of an existing voucher; false opens the upload form
     * for orderId.
     */
    public static void start(Context context, boolean isMmlUp, String orderId) {
        Intent intent = new Intent(context, UpVoncherActivity.class);
        intent.putExtra("isUp", isMmlUp);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_up;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        // A missing extra falls back to false, so the screen opens in upload mode.
        isUp = getIntent().getBooleanExtra("isUp", false);
        orderId = getIntent().getStringExtra("orderId");

        xImgs = new ArrayList<>();
        // In upload mode the list starts with a single XImgsBean(true) entry, which the grid shows
        // as the add button; picked images are later inserted in front of it.
        if (!isUp) {
            XImgsBean bitS = new XImgsBean(true);
            xImgs.add(bitS);
        }
        // initView attaches this adapter to the grid, so it relies on initCreate having built the
        // list and adapter first.
        adapter = new UpVonImgsAdapter(xImgs);

    }

    private ImageView vou_clear;

    @Override
    protected void initView() {
        super.initView();

        vou_edt = findViewById(R.id.vou_edt);
        vou_ok = findViewById(R.id.vou_ok);
        vou_ok_lyout = findViewById(R.id.vou_ok_lyout);
        vou_re = findViewById(R.id.vou_re);
        vou_re.setAdapter(adapter);
        vou_re.setLayoutManager(new GridLayoutManager(this, 3));
        vou_re.setNestedScrollingEnabled(false);

        // Runs only after the views are looked up, because view mode's fetch callback writes into
        // vou_edt.
        selectType(isUp);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_prop_add:
                        // Adding and deleting are ignored in view mode, so only previewing works
                        // there.
                        if (isUp) return;
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        if (isUp) return;
                        // isAdd stays true only when no entry has type set, i.e. the add button
                        // was removed after the list reached three images.
                        boolean isAdd = true;
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type) {
                                isAdd = false;
                            }
                        }
                        // 没有添加按钮时，删除后补回添加按钮
                        if (xImgs.size() <= 3 && isAdd) {
                            XImgsBean bitS = new XImgsBean(true);
                            xImgs.add(bitS);

                        }
                        xImgs.remove(position);
                        UpVoncherActivity.this.adapter.notifyDataSetChanged();

                        break;
                    case R.id.re_prop_img_lyout:
                        // Opens a preview popup for the tapped entry's image path.
                        new ImageFdPop(UpVoncherActivity.this, xImgs.get(position).imgPath).show();
                        break;
                }
            }
        });
        vou_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only entries with a non-empty imgPath become files, so the add-button entry is
                // left out of the upload.
                List<File> files = new ArrayList<>();
                for (int i=0;i<xImgs.size();i++){
                    if(!TextUtils.isEmpty(xImgs.get(i).imgPath)) {
                        files.add(new File(xImgs.get(i).imgPath));
                    }
                }
                getImgUel(files);
            }
        });
    }

    private void selectType(boolean t) {
        if (t) {
            vou_ok_lyout.setVisibility(View.GONE);
            // In view mode the remark field is made non-focusable and the submit bar is hidden, so
            // nothing can be edited or resent.
            vou_edt.setFocusable(false);
            setTitleText("查看凭证");
            getImgHttp(orderId);
        } else {
            vou_ok_lyout.setVisibility(View.VISIBLE);
            vou_edt.setFocusable(true);
            setTitleText("上传凭证");
        }
    }

    private void setImgData(List<UpVonBean> imgs) {
        try {
            // Replaces whatever the list held, including the add button, with the fetched images
            // and no delete icons.
            xImgs.clear();
            for (int i = 0; i < imgs.size(); i++) {
                XImgsBean bitS = new XImgsBean();
                bitS.imgPath = imgs.get(i).img_url;
                bitS.isShowClear = false;
                // Inserting each image at index 0 puts the images on screen in the reverse of the
                // server's order.
                xImgs.add(0, bitS);
            }
            adapter.notifyDataSetChanged();
            // Only the first record's remarks is shown as the voucher text.
            vou_edt.setText(imgs.get(0).remarks);
        } catch (Exception e) {

            // Any exception while filling the grid closes the screen instead of showing a partial
            // voucher.
            finish();

        }
    }


    /***
     * 上传图片，成功后提交凭证
     */
    private void getImgUel(List<File> mimgTests) {
        // The loading view stays up across both requests; it is hidden only in the callbacks of
        // this upload's error or of okhttp.
        showLoadingView();
        HttpParams params = new HttpParams();
        // Sent as a multipart form: the type field 2 plus every file under the image[] key.
        params.put("type", 2);
        params.putFileParams("image[]", mimgTests);
        OKHttp.post(params, "https://api.shop.example/api/common/uploadPicture", new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                // The strings returned by the upload are passed on unchanged as the image list for
                // the voucher submission.
                List<String> content = response.body().content;
                okhttp(content, orderId, vou_edt.getText().toString());

            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                super.onError(response);
                hideLoadingView();

            }
        });

    }


    /**
     * 发布
     *
     * @param img
     * @param remarks
     */
    private void okhttp(List<String> img, String orderId, String remarks) {
        // Submits the uploaded image strings, the order id and the remark together.
        CommonApi.uploadPayImg(img, orderId, remarks).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // A response code of 200 counts as success and closes the screen; any other code
                // keeps the form open and shows the server message.
                if (data.getCode() == 200) {
                    ToastUtils.show("上传成功");
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }


    private void getImgHttp(String orderId) {
        showLoadingView();
        CommonApi.buildgetPayImg(orderId).submit(new RequestBack<ResponseData<List<UpVonBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<UpVonBean>> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // A successful reply with no records closes the screen, because there is
                    // nothing to show.
                    if (ListUtils.isEmpty(data.getContent())) {
                        ToastUtils.show("未查询到凭证");
                        finish();
                    } else {
                        setImgData(data.getContent());

                    }
                } else {
                    ToastUtils.show(data.getMessage());

                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the loading view and leaves the grid empty.
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /***
     * 请求权限
     */
    public void updateHead() {
        // If Tools.isPermissions reports the storage permission, the request goes straight to
        // PermissionX. Otherwise a popup explains the need first, and its confirm button starts
        // the same request.
        if (Tools.isPermissions(UpVoncherActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            iniPermission();
        } else {
            new XXPopup(this, ("即将使用相册\n需要使用存储权限进行操作"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();

        }
    }

    /**
     * 基于permissionx  权限请求
     */
    private void iniPermission() {
        PermissionX.init(UpVoncherActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@androidx.annotation.NonNull ExplainScope scope, @androidx.annotation.NonNull List<String> deniedList) {
                        // PermissionX calls this when the user has denied before, so the reason
                        // dialog is shown before asking again.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");

                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @androidx.annotation.NonNull List<String> grantedList, @androidx.annotation.NonNull List<String> deniedList) {
                        // The gallery opens only when every requested permission is granted.
                        if (allGranted) {
                            choiceImg();
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * 选择图片
     */
    public void choiceImg() {
        // Opens the image-only gallery in portrait mode, with no camera tile and three thumbnails
        // per row.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(3 - (xImgs.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban leaves files of 100 KB or less uncompressed; larger ones are
                        // compressed before the selector returns them.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {


                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    // Reports the compressed file's absolute path back to the
                                    // selector under the original source key.
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On a compression error the source is reported with a null
                                    // compressed path.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {//接收返回的值
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia localMedia = result.get(i);
                            String path = localMedia.getAvailablePath();
                            // Each picked image is inserted at index 0, so the add-button entry
                            // stays last.
                            xImgs.add(0, new XImgsBean(path));
                        }
                        // Reaching four entries means three images plus the add button, so the
                        // last entry (the button) is dropped to stop further adding.
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }


}
