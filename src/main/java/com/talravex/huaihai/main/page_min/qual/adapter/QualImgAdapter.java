/*
 * Shows a grid of qualification pictures where each slot holds a remote url, a pending local file,
 * or nothing, and lets editable slots pick, upload and clear an image. A tap on an editable slot
 * runs stateImg, which checks storage permission. choiceImg then opens a single-image gallery and
 * stores the chosen path in bd_url. The rebind that follows sees bd_url set and calls getImgUel,
 * which posts the file; when the request finishes, the returned address is in url and bd_url is
 * cleared. The uploading map is shared state that stops a rebind from posting the same path twice
 * and lets stale responses be dropped.
 */
package com.talravex.huaihai.main.page_min.qual.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_min.qual.bean.PictureItem;
import com.talravex.huaihai.module.goods.fragment.ImageFdPop;
import com.talravex.huaihai.tools.GlideEngine;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class QualImgAdapter extends BaseQuickAdapter<PictureItem, BaseViewHolder> {

    // Local path currently being uploaded for each item.
    private final Map<PictureItem, String> uploading = new IdentityHashMap<>();

    public QualImgAdapter(List<PictureItem> list) {
        super(R.layout.item_qualification_grid, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureItem item) {
        helper.addOnClickListener(R.id.qul_img_img, R.id.qul_img_del);

        // The remote url is loaded even while a local file uploads, so the slot shows the previous
        // picture or nothing until the upload ends.
        ImgDown.loadQual(helper.getView(R.id.qul_img_img), item.url);

        // a local path still pending means the picture has to be uploaded first
        if (!TextUtils.isEmpty(item.bd_url)) {
            helper.setGone(R.id.qul_img_loading, true);
            // A rebind posts the file only when this path is not already being uploaded.
            if (!item.bd_url.equals(uploading.get(item))) {
                // Example: picking file A starts A's upload; picking B before it ends stores B,
                // finds A in the map, and starts B; A's callbacks then see B in the map and change
                // nothing.
                getImgUel(helper, item);
            }
        } else {
            helper.setGone(R.id.qul_img_loading, false);
        }
        if (item.isEdit) {
            // The delete control depends on two things: the slot is being edited, and it has a
            // remote url or a local path to remove; read-only slots never show it.
            if (!TextUtils.isEmpty(item.url) || !TextUtils.isEmpty(item.bd_url)) {
                helper.setGone(R.id.qul_img_del, true);
            } else {
                helper.setGone(R.id.qul_img_del, false);
            }
        } else {
            helper.setGone(R.id.qul_img_del, false);
        }


        helper.getView(R.id.qul_img_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Editable slots start the permission and picker flow; read-only slots open a
                // preview only when a remote url exists, so tapping an empty read-only slot does
                // nothing.
                if (item.isEdit) {
                    stateImg(helper, item);
                } else {
                    if (!TextUtils.isEmpty(item.url))
                        new ImageFdPop(getContext(), item.url).show();
                }
            }
        });

        helper.getView(R.id.qul_img_del).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (item.isEdit) {
                    // Only url is cleared; a pending bd_url and its running upload are left alone.
                    item.url = "";
                    notifyItemChanged(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * If the storage permission is missing, a popup explains it first and the request continues
     * only from that popup's click; if it is already held, the flow goes straight to
     * iniPermission.
     */
    public void stateImg(BaseViewHolder helper, PictureItem item) {
        String[] Per = {Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!Tools.isPermissions(mContext, Per)) {
            new XXPopup(mContext, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission(helper, item);
                }
            }).show();
        } else {
            iniPermission(helper, item);
        }
    }

    private void iniPermission(BaseViewHolder helper, PictureItem item) {
        // The cast requires the adapter's context to be a FragmentActivity; any other context type
        // throws ClassCastException here.
        PermissionX.init((FragmentActivity) mContext)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                                                @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList,
                                "需要您同意以下权限才能正常使用该功能",
                                "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted,
                                         @NonNull List<String> grantedList,
                                         @NonNull List<String> deniedList) {
                        // choiceImg runs only when every requested permission is granted;
                        // otherwise a toast is shown and the slot is unchanged.
                        if (allGranted) {
                            choiceImg(helper, item);
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    public void choiceImg(BaseViewHolder helper, PictureItem item) {
        // Min and max selection are both 1, so a successful result holds exactly one entry, which
        // onResult reads at index 0.
        PictureSelector.create(getContext())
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
                        // Luban leaves files at or under 100 KB uncompressed and reports each
                        // result per source through the selector's callback.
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
                                    // On failure the callback gets null as the compressed path for
                                    // that source instead of a file.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                }).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only bd_url is set before the rebind, which hands the upload to convert;
                        // url keeps its old value until an upload succeeds.
                        item.bd_url = result.get(0).getAvailablePath();
                        notifyItemChanged(helper.getLayoutPosition(), false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void getImgUel(BaseViewHolder helper, PictureItem item) {
        String path = item.bd_url;
        // The path is recorded before posting, so the convert triggered while the request is in
        // flight finds it in the map and does not post again.
        uploading.put(item, path);
        HttpParams params = new HttpParams();
        // The form sends type 4 and the file under the field name image[].
        params.put("type", String.valueOf(4));
        params.put("image[]", new File(path));

        OKHttp.post(params, "https://pc.qualapp.example/api/common/uploadPicture",
                new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<String>>> response) {
                        // The path check drops a response for a file that was replaced since; an
                        // empty content list leaves url unchanged, and otherwise the first
                        // returned address becomes url.
                        if (path.equals(uploading.get(item)) && !ListUtils.isEmpty(response.body().content)) {
                            item.url = response.body().content.get(0);
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<List<String>>> response) {
                        // An error only shows a toast; clearing the local path and the loading
                        // view is left to onFinish.
                        ToastUtils.show(response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // An older upload's onFinish returns early here, so it cannot remove the
                        // newer path's map entry or hide its loading view.
                        if (!path.equals(uploading.get(item))) {
                            return;
                        }
                        uploading.remove(item);
                        // Clearing bd_url before the rebind makes convert hide the loading view
                        // and skip starting another upload, whether url was filled or not.
                        item.bd_url = "";
                        notifyItemChanged(helper.getLayoutPosition(), false);
                    }
                });
    }
}
