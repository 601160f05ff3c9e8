/*
 * Lets the user fill in a purchase request, attach up to three images and submit it. setSumbit
 * copies the form fields into a DemanPost, checking each in turn and stopping at the first problem
 * with a toast. Picked images live in the shared XImgs list, which also backs the grid adapter; a
 * bean with type true is the add-slot cell. When image paths exist they are uploaded first, and
 * the returned strings become the post's picture list before addProposal sends the JSON. With no
 * images the post is sent directly.
 */
package com.talravex.huaihai.main.page_min.demand;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.tools.GlideEngine;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.util.KeyboardUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class DemandAddActivity extends BaseXActivity {

    /**
     * Request code that start passes to startActivityForResult.
     */
    public static final int result = 22;

    public static void start(Activity mActivity) {
        mActivity.startActivityForResult(new Intent(mActivity, DemandAddActivity.class),result);
    }

    private EditText et_name;
    private EditText et_company;
    private EditText et_model;
    private EditText et_num;
    private EditText et_price;
    private EditText et_mark;
    private TextView tv_time;
    private TextView tv_btn_submit;

    private RecyclerView recycler;
    private XImgsAdapter adapter;
    /**
     * Same list object the adapter displays, so every add or remove here must be followed by
     * notifyDataSetChanged; it holds up to three image beans plus at most one add-slot bean.
     */
    private List<XImgsBean> XImgs;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("发布求购");
        XImgs = new ArrayList<>();
        // Starts with a lone add-slot, so the empty grid still offers the add cell.
        XImgs.add(new XImgsBean(true));
        adapter = new XImgsAdapter(XImgs);
    }

    @Override
    protected void initView() {
        super.initView();
        et_name=(EditText)findViewById(R.id.et_name);
        et_company=(EditText)findViewById(R.id.et_company);
        et_model=(EditText)findViewById(R.id.et_model);
        et_num=(EditText)findViewById(R.id.et_num);
        et_price=(EditText)findViewById(R.id.et_price);
        et_mark=(EditText)findViewById(R.id.et_mark);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_btn_submit=(TextView)findViewById(R.id.tv_btn_submit);
        recycler=(RecyclerView)findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        // Three columns match the three-image limit, so three images, or two images and the add
        // cell, fill exactly one row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setSumbit();
            }
        });
        tv_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The soft keyboard is closed first so it does not cover the picker.
                KeyboardUtils.close(DemandAddActivity.this);
                // The type flags turn on only the year, month and day columns, and the picker
                // opens on the current date.
                TimePickerView pvCustomTime = new TimePickerBuilder(DemandAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The date is kept only as text in yyyy-MM-dd form, for example month 3
                        // day 2 ends in -03-02; setSumbit reads this text back as expirationTime.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tv_time.setText(simpleDateFormat.format(date));
                    }
                }) .setDate(Calendar.getInstance())
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isCyclic(false)
                        .build();
                pvCustomTime.show();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The add cell starts the permission check, which leads to the gallery.
                    case R.id.re_prop_add:
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        // noAddSlot ends true only when no add-slot is left in the list, which happens
                        // once three images fill the grid.
                        boolean noAddSlot = true;
                        for (int i = 0; i < XImgs.size(); i++) {
                            if (XImgs.get(i).type) {
                                noAddSlot = false;
                            }
                        }
                        // When the grid is full, an add-slot is appended before the removal, so
                        // deleting one of three images brings the add cell back. Appending at the
                        // end keeps position on the same item: [a,b,c] with b cleared at 1 becomes
                        // [a,b,c,+] and then [a,c,+].
                        if (XImgs.size() <= 3 && noAddSlot) {
                            XImgs.add(new XImgsBean(true));
                        }
                        XImgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 提交
     */
    private void setSumbit() {
        // Fields are checked in form order: name, manufacturer, specification, expiry date,
        // quantity, price. The first failure shows a toast and returns before any request is made.
        DemanPost demanPost=new DemanPost();
        demanPost.name=et_name.getText().toString().trim();
        if(TextUtils.isEmpty(demanPost.name)){
            CmToast.showLong(this,"请输入药品名称");
            return;
        }
        demanPost.manufacturer=et_company.getText().toString().trim();
        if(TextUtils.isEmpty(demanPost.manufacturer)){
            CmToast.showLong(this,"请输入厂家");
            return;
        }
        demanPost.specification=et_model.getText().toString().trim();
        if(TextUtils.isEmpty(demanPost.specification)){
            CmToast.showLong(this,"请输入规格");
            return;
        }

        demanPost.expirationTime=tv_time.getText().toString().trim();
        if(TextUtils.isEmpty(demanPost.expirationTime)){
            CmToast.showLong(this,"请选择效期");
            return;
        }
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            CmToast.showLong(this,"请输入求购数量");
            return;
        }
        // Text that is not an integer, such as one too large for an int, is refused like the
        // empty case just above.
        try {
            demanPost.quantity=Integer.parseInt(et_num.getText().toString().trim());
        } catch (NumberFormatException e) {
            CmToast.showLong(this,"请输入求购数量");
            return;
        }
        // Zero and negative counts are refused, so quantity is at least 1 from here on.
        if(demanPost.quantity<1){
            CmToast.showLong(this,"求购数量不能小于0");
            return;
        }
        if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
            CmToast.showLong(this,"请输入价格");
            return;
        }
        try {
            // Text that does not parse as a number gets the same prompt as an empty field.
            demanPost.price=Double.parseDouble(et_price.getText().toString().trim());
        } catch (NumberFormatException e) {
            CmToast.showLong(this,"请输入价格");
            return;
        }
        // Only strictly positive prices pass; 0 and 0.00 are both refused.
        if(demanPost.price<=0.0){
            CmToast.showLong(this,"价格不能小于0");
            return;
        }
        // The remark is optional and may stay an empty string.
        demanPost.leaveMessage=et_mark.getText().toString().trim();
        List<File> files=new ArrayList<>();
        // The add-slot bean has no imgPath, so only real images become upload files.
        for (int i = 0; i <XImgs.size() ; i++) {
            if(!TextUtils.isEmpty(XImgs.get(i).imgPath)){
                files.add(new File(XImgs.get(i).imgPath));
            }
        }
        // With no images the request goes straight to addProposal with an empty picture list
        // rather than null.
        if(ListUtils.isEmpty(files)){
            demanPost.picture=new ArrayList<>();
            addProposal(demanPost);
        }else {
            getImgUel(demanPost,files);
        }
    }

    /**
     * 上传图片
     */
    private void getImgUel(DemanPost demanPost, List<File> files) {
        // The loading view shown here is cleared either by the error callback below or by
        // addProposal's onFinish after the second request.
        showLoadingView();
        com.lzy.okgo.model.HttpParams httpParams=new com.lzy.okgo.model.HttpParams();
        httpParams.put("type",1);
        // All files go in one multipart request under the same image[] key, next to type=1.
        httpParams.putFileParams("image[]",files);
        OKHttp.post(httpParams, "https://pc.shop.example/api/common/uploadPicture",
                new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                // The server's list of picture strings replaces the local paths in the post, and
                // only then is the post sent, so upload and submission run strictly one after the
                // other.
                demanPost.picture=response.body().content;
                addProposal(demanPost);
            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                super.onError(response);
                hideLoadingView();
            }
        });
    }

    /**
     * 提交信息
     */
    private void addProposal(DemanPost demanPost) {

        // The whole DemanPost is serialized as the request body, so its public field names make up
        // what is sent.
        OKHttp.post(JSONTools.toJSON(demanPost), "https://pc.shop.example/api/user/info/addProposal",
                new StringCallBack<HttpRoot<String>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // The activity closes only when the user taps the success popup, not as soon as
                // the request succeeds.
                new XXPopup(DemandAddActivity.this, "求购信息发布成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after success or failure, so the loading view is cleared
                // either way.
                hideLoadingView();
            }
        });
    }

    /**
     * 检查相册权限后选择图片
     */
    public void updateHead() {
        // When read permission is missing, an explanation popup comes first and its tap starts the
        // request; when it is already held, the request step runs at once.
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(DemandAddActivity.this, "获取操作相册权限\n" + "需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iniPermission();
                        }
                    }).show();
        } else {
            iniPermission();
        }
    }

    private void iniPermission() {
        // PermissionX shows its reason dialog for denied permissions and reports allGranted; only
        // a full grant opens the gallery, and anything else ends in a toast.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                })
                .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                    if (allGranted) {
                        choiceImg();
                    } else {
                        ToastUtils.show("缺少相关权限");
                    }
                });
    }

    /**
     * The pick limit assumes the list holds exactly one add-slot bean: with [a,+], size 2, up to 3
     * - 1 = 2 more images may be picked.
     */
    public void choiceImg() {
        //多选
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(3 - (XImgs.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each picked image, leaving files under 100 KB as they
                        // are, and reports each result back to the picker under the source string;
                        // a failed compression reports a null path.
                        Luban.with(context).load(list).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String s, File file) {
                                if (call != null) {
                                    call.onCallback(s, file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String s, Throwable throwable) {
                                if (call != null) {
                                    call.onCallback(s, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Each path is inserted at index 0, so the add-slot stays last and new
                        // images sit in front of older ones in reverse pick order.
                        for (int i = 0; i < list.size(); i++) {
                            String path = list.get(i).getAvailablePath();
                            XImgs.add(0, new XImgsBean(path));
                        }
                        // Four entries means three images plus the add-slot, so the trailing
                        // add-slot is dropped: [+] with picks a, b, c becomes [c,b,a,+] and then
                        // [c,b,a].
                        if (XImgs.size() >= 4) {
                            XImgs.remove(XImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_add;
    }
}
