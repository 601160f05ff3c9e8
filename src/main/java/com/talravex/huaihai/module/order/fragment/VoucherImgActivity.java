/*
 * Lets the user pick one image for an order, upload it, and then submit the returned image URL as
 * the order's transfer voucher. start() passes the order id and an optional existing URL.
 * initCreate seeds beanList with exactly one bean, and both the adapter and every later step use
 * only index 0. Tapping the add cell or the image cell leads through updateHead, iniPermission and
 * choiceImg, which store the picked path in that bean. The confirm button then chains setImgs
 * (file upload) into okhttp (voucher submit), which closes the screen on code 200.
 */
package com.talravex.huaihai.module.order.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.module.order.adapter.UpImgsAdapter;
import com.talravex.huaihai.module.order.adapter.UpImgsBean;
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

/**
 * 上传转账凭证
 */
public class VoucherImgActivity extends BaseXActivity {

    /**
     * Replaced in initCreate by the "orderid" extra, which is null if the launching intent omitted
     * it; sent with every transferAccount call.
     */
    private String orderid = "";

    /**
     * The extra keys "Url" and "orderid" must match the keys that initCreate reads.
     */
    public static void start(Context mContext, String orderid, String url) {
        Intent intent = new Intent(mContext, VoucherImgActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("orderid", orderid);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_img;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("上传转账凭证");
        orderid = getIntent().getStringExtra("orderid");

        beanList = new ArrayList<>();
        String Url = getIntent().getStringExtra("Url");
        // A missing or empty URL becomes "" so the seed bean always gets a non-null path.
        if (TextUtils.isEmpty(Url)) {
            Url = "";
        }
        // The list starts with exactly one bean; choiceImg and the confirm button both read
        // beanList.get(0), so that index must always exist.
        beanList.add(new UpImgsBean(Url));
        // initView and initListener both use this adapter, so it has to exist before they run.
        adapter = new UpImgsAdapter(beanList);
    }

    private TextView vou_imgs_ok;
    private RecyclerView vou_imgs_re;

    @Override
    protected void initView() {
        super.initView();
        vou_imgs_ok = findViewById(R.id.vou_imgs_ok);

        vou_imgs_re = findViewById(R.id.vou_imgs_re);
        vou_imgs_re.setAdapter(adapter);
        vou_imgs_re.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                switch (view.getId()) {
                    // Adding an image and replacing the current one both open the same
                    // single-image picker.
                    case R.id.re_prop_add: //添加图片
                        updateHead();
                        break;
                    case R.id.re_prop_img_lyout: //修改图片
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        // Clearing and then adding one fresh bean keeps the list at size 1, so
                        // later get(0) calls stay valid.
                        beanList.clear();
                        beanList.add(new UpImgsBean());
                        showLoadingView();
                        // The clear button immediately submits an empty URL for the order rather
                        // than waiting for the confirm button.
                        okhttp("", orderid);
                        break;
                }
            }
        });

        vou_imgs_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The seed URL "" counts as no image, so the user must pick one before anything is
                // uploaded.
                if (ListUtils.isEmpty(beanList) || TextUtils.isEmpty(beanList.get(0).imgPath)) {
                    ToastUtils.show("请选择图片");
                    return;
                }
                setImgs(beanList.get(0).imgPath);
            }
        });


    }

    /**
     * Uploads the local file first; the server's returned path, not the local one, is what okhttp
     * submits.
     */
    private void setImgs(String imgUrl) { //上传图片
        showLoadingView();
        // The loading view shown here stays up until a failure, a non-200 upload or okhttp's own
        // callback hides it.
        CommonApi.buildUpImgApi(new File(imgUrl), 5).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> result) {
                // Only code 200 moves on; any other code hides the loading view and shows a message.
                if (result.getCode() == 200) {
                    // If the upload succeeds with an empty content list, the voucher request still
                    // goes out with an empty URL.
                    if (!ListUtils.isEmpty(result.getContent())) {
                        okhttp(result.getContent().get(0), orderid); //请求网络
                    } else {
                        okhttp("", orderid); //请求网络
                    }

                } else {
                    hideLoadingView();
                    ToastUtils.show("上传失败");
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }
        });
    }

    //上传凭证
    private void okhttp(String imgUrl, String orderid) {
        // The API takes a list, so the single URL (possibly "") is wrapped as a one-element list.
        List<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(imgUrl);
        CommonApi.transferAccount(imgUrlList, orderid).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> result) {
                // The loading view is hidden for every code, but only code 200 shows success and
                // closes the screen; other codes leave it open with no message.
                hideLoadingView();
                if (result.getCode() == 200) {
                    ToastUtils.show("上传成功");
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }
        });
    }

    /**
     * Shared between initCreate, the click handlers and the picker result; holds the one cell that
     * is shown.
     */
    private UpImgsAdapter adapter;
    private List<UpImgsBean> beanList;


    //选择图片
    public void updateHead() {
        // When the permission is missing, a popup explains why first, and only tapping its button
        // continues to iniPermission; when it is already granted, the request runs directly.
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (!Tools.isPermissions(this, new String[]{permission})) {
            XXPopup popup = new XXPopup(this, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoucherImgActivity.this.iniPermission();
                }
            });
            popup.show();
        } else {
            iniPermission();
        }
    }

    private void iniPermission() {

        // PermissionX shows a reason dialog for denied permissions, and the picker opens only when
        // every requested permission is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)//添加需要的权限
                .onExplainRequestReason(new ExplainReasonCallback() {//申请之前的提示弹窗
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList
                                , "需要您同意以下权限才能正常使用该功能"
                                , "同意"
                                , "取消");//依次为权限提示，提交按钮名称，取消按钮名称
                    }
                })
                .request(new RequestCallback() {//权限申请结果回调函数
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            choiceImg(); //启动选择文件
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });

    }


    //选择图片
    public void choiceImg() {
        // Using 1 as both the maximum and the minimum makes the result hold exactly one item,
        // which onResult reads as get(0).
        int MAX_NUM = 1;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(MAX_NUM)
                .setMinSelectNum(MAX_NUM)
                .setImageSpanCount(3)// 每行显示个数 int
                .isDisplayCamera(false)// 是否显示拍照 默认true
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {//压缩图片
                    @Override
                    public void onStartCompress(Context context,
                                                ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(100) makes Luban skip files of 100 KB or less; each result is
                        // reported back to PictureSelector through call, keyed by its source.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On a compression error, null is reported as the compressed
                                    // path for that source.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                //结果回调onResult(List<LocalMedia> result)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // This overwrites the path of the single bean rather than adding a new
                        // one, and notifyDataSetChanged redraws the cell with the new image.
                        beanList.get(0).imgPath = result.get(0).getAvailablePath();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }

}
