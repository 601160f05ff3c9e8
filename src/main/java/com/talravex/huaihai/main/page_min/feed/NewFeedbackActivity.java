/*
 * Lets the user send feedback with a category, phone number, text and up to three pictures. The
 * picture grid is backed by xImgs, which keeps one add-button placeholder at its end while fewer
 * than three pictures are chosen. Picking goes through a permission check, then the gallery picker
 * and compression, before the paths are added. On submit the fields are checked and any pictures
 * are uploaded first. The returned URLs go into a FeedPost, which is then posted as JSON.
 */
package com.talravex.huaihai.main.page_min.feed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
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
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_min.demand.XImgsAdapter;
import com.talravex.huaihai.main.page_min.demand.XImgsBean;
import com.talravex.huaihai.tools.GlideEngine;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.ui.activits.pop.XXListPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class NewFeedbackActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {

    private LinearLayout llBtnType;
    private TextView tvBtnText;
    private EditText etPhone;
    private EditText etContent;
    private TextView tvBtnSubmit;

    private RecyclerView recycler;
    private XImgsAdapter adapter;
    /**
     * Picked images in newest-first order, followed by the placeholder made with true when there
     * is room. The adapter shares this list, so each change is followed by notifyDataSetChanged.
     */
    private List<XImgsBean> xImgs;
    /**
     * -1 means no category has been chosen yet; sumbit refuses to post until onCallback sets it.
     */
    private int type = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我要反馈");
        xImgs = new ArrayList<>();
        // The list starts with only the placeholder, so the grid first shows just the add button.
        xImgs.add(new XImgsBean(true));
        adapter = new XImgsAdapter(xImgs);
    }

    @Override
    protected void initView() {
        super.initView();
        llBtnType = findViewById(R.id.ll_btn_type);
        tvBtnText = findViewById(R.id.tv_btn_text);
        etPhone = findViewById(R.id.et_phone);
        etContent = findViewById(R.id.et_content);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        // Three columns match the three-picture limit, and nested scrolling is off so the grid
        // does not scroll on its own inside its parent.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
    }


    @Override
    protected void initListener() {
        super.initListener();
        tvBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sumbit();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The add tile starts the permission and picker flow.
                    case R.id.re_prop_add:
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        // put the add-button placeholder back if the list no longer has one
                        boolean noAddSlot = true;
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type)
                                noAddSlot = false;
                        }
                        // With three pictures and no placeholder, clearing index 1 first appends a
                        // placeholder (size 4), then removes index 1, leaving two pictures plus
                        // the add button. Appending before removing keeps position pointing at the
                        // tapped item.
                        if (xImgs.size() <= 3 && noAddSlot) {
                            xImgs.add(new XImgsBean(true));
                        }
                        xImgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        llBtnType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XXListPopup popup = new XXListPopup(NewFeedbackActivity.this);
                // Seven fixed category labels are offered.
                popup.setStringList("商品相关", "物流状况", "客户服务", "优惠活动", "功能异常", "产品建议", "其他");
                popup.show();
            }
        });
    }

    @Override
    public void onCallback(int callback, Object... data) {
        // Code 12121 carries the chosen label in data[0] and its numeric type in data[1]; other
        // codes are ignored.
        if (callback == 12121) {
            tvBtnText.setText((String) data[0]);
            type = (int) data[1];
        }
    }


    /**
     * Checks run in the order category, phone, content; the first failure shows a toast and
     * returns before any request.
     */
    private void sumbit() {
        FeedPost feedback = new FeedPost();
        feedback.type = type;
        if (feedback.type < 0) {
            CmToast.showLong(NewFeedbackActivity.this, "请选择反馈类型");
            return;
        }
        feedback.mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(feedback.mobile)) {
            CmToast.showLong(NewFeedbackActivity.this, "请输入手机号");
            return;
        }
        feedback.content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(feedback.content)) {
            CmToast.showLong(NewFeedbackActivity.this, "请输入反馈内容");
            return;
        }
        List<File> files = new ArrayList<>();
        // Only entries with a non-empty imgPath become upload files.
        for (int i = 0; i < xImgs.size(); i++) {
            if (!TextUtils.isEmpty(xImgs.get(i).imgPath))
                files.add(new File(xImgs.get(i).imgPath));
        }
        // Without pictures the post goes out directly, with an empty picture list rather than
        // null.
        if (ListUtils.isEmpty(files)) {
            feedback.picture = new ArrayList<>();
            addFeedback(feedback);
        } else {
            getImgUel(feedback, files);
        }
    }

    /**
     * The loading view shown here is hidden either by onError or by addFeedback's onFinish once
     * the chained post completes.
     */
    private void getImgUel(FeedPost feedback, List<File> files) {
        showLoadingView();
        HttpParams params = new HttpParams();
        // The upload sends type 3 plus all files under the repeated image[] field.
        params.put("type", 3);
        params.putFileParams("image[]", files);
        OKHttp.post(params, "https://pc.shop.example/api/common/uploadPicture", new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                HttpRoot<List<String>> body = response.body();
                // The returned URL list replaces picture, and the feedback post is chained from
                // this callback.
                feedback.picture = body.content;
                addFeedback(feedback);
            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                super.onError(response);
                hideLoadingView();
            }
        });
    }

    private void addFeedback(FeedPost feedback) {
        // The FeedPost is serialised and sent as a JSON body.
        OKHttp.post(JSONTools.toJSON(feedback), "https://pc.shop.example/api/user/info/addFeedback", new StringCallBack<HttpRoot<String>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // Success shows a confirmation popup; tapping it finishes the activity.
                new XXPopup(NewFeedbackActivity.this, "反馈发送成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewFeedbackActivity.this.finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                // onFinish hides the loading view, which also covers the one started by the upload
                // step.
                hideLoadingView();
            }
        });
    }

    public void updateHead() {
        // Without storage read permission, a popup explains why first, and the request starts only
        // when the user taps it. With permission, iniPermission runs straight away and still ends
        // in choiceImg.
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            XXPopup xxPopup = new XXPopup(this, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            });
            xxPopup.show();
        } else {
            iniPermission();
        }
    }

    private void iniPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // Shown for denied permissions that need a reason, with agree and cancel
                        // buttons.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Only a full grant opens the picker; otherwise a missing-permission toast
                        // is shown.
                        if (allGranted) {
                            choiceImg();
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    public void choiceImg() {
        // The max selection is 3 minus the pictures already chosen, that is, size minus the
        // placeholder. With one picture, size 2 gives 3 - (2 - 1) = 2. Images only, portrait,
        // three columns, no camera tile, with compression through Luban.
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
                        // Luban leaves files under 100 KB as they are. Each source is reported
                        // back to the picker with its compressed path, or with null on error.
                        Luban.with(context)
                                .load(source)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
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
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each pick is inserted at index 0, so new pictures come first and the
                        // placeholder stays last.
                        for (int i = 0; i < result.size(); i++) {
                            String img = result.get(i).getAvailablePath();
                            xImgs.add(0, new XImgsBean(img));
                        }
                        // Four entries means three pictures plus the placeholder, so the last
                        // entry, the placeholder, is dropped. For example, one picture plus two
                        // new ones takes size from 2 to 4 and back to 3.
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only shows a toast; the list is unchanged.
                        ToastUtils.show("取消选择");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

}
