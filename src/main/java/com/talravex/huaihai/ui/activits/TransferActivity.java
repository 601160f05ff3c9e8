/*
 * Fetches an image URL from the server, shows the image, and lets the user pass it on for saving.
 * On creation the title texts are set and getTrans sends a GET request. The first list entry's
 * image_url is kept in url_duigong and drawn into dgzz_img with Glide. An error, a non-200 code,
 * an empty list or an empty URL shows a toast and closes the screen. Tapping the right title text
 * checks storage permissions, showing an explaining popup first if they are missing. iniPermission
 * then requests them with PermissionX and calls ShareInvoiceUtils.loadImg only when all are
 * granted.
 */
package com.talravex.huaihai.ui.activits;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.TransBean;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ShareInvoiceUtils;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

/**
 * 对公转账
 */
public class TransferActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.dgzz_img)
    ImageView dgzz_img;

    /**
     * Stays empty until getTrans succeeds. The save click returns early while it is empty, so a
     * tap before the response arrives is ignored.
     */
    public String url_duigong = "";

    public static void start(Context context) {
        Intent starter = new Intent(context, TransferActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleCenter.setText("对公转账");
        tvTitleRight.setText("保存相册");
        // The request starts only after binding, because its success callback draws into dgzz_img.
        getTrans();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                if(TextUtils.isEmpty(url_duigong)){
                    return;
                }
                // If either storage permission is not held yet, a popup explains why, and its
                // button continues to the real request. Otherwise the request runs straight away.
                if (!Tools.isPermissions(TransferActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    XXPopup xxPopup = new XXPopup(TransferActivity.this, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iniPermission();
                        }
                    });
                    xxPopup.show();
                } else {
                    iniPermission();
                }
                break;
        }
    }

    private void iniPermission() {
        // Asks for both storage permissions. When some are denied but can be asked again, a reason
        // dialog lists the denied ones first.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Saving needs every requested permission. A partial grant only shows a
                        // toast.
                        if (allGranted) {
                            ShareInvoiceUtils.loadImg(TransferActivity.this,url_duigong);
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    private void getTrans(){
        OKHttp.get("https://pc.example/api/common/getBankInfo",new StringCallBack<HttpRoot<List<TransBean>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<List<TransBean>>> response) {
                // Only the first entry of the returned list is used. An empty list or a non-200
                // code in the body closes the screen.
                if (response.body().code == 200 && response.body().content.size()>0) {
                    // Example: for content [{image_url: "a.png"}, {image_url: "b.png"}], "a.png"
                    // is kept. A present but empty image_url still shows the toast and closes the
                    // screen.
                    url_duigong = response.body().content.get(0).image_url;
                    if(TextUtils.isEmpty(url_duigong)){
                        ToastUtils.show("暂无对公转账信息");
                        finish();
                        return;
                    }
                    // Loads through the application instance rather than the activity, with the
                    // memory and disk caches skipped, so each visit fetches the image again.
                    Glide.with(MyApp.getInstance()).asBitmap().load(ImgDown.getGlideUrl(url_duigong))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .dontAnimate()
                            .into(dgzz_img);
                } else {
                    ToastUtils.show("暂无对公转账信息");
                    finish();
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<TransBean>>> response) {
                // The base error handling runs first. The screen then closes in the same way as a
                // rejected body.
                super.onError(response);
                ToastUtils.show("暂无对公转账信息");
                finish();
            }
        });
    }
}
