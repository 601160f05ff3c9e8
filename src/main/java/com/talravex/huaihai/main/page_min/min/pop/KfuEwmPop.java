/*
 * Popup that shows one image loaded from a URL and lets the user save it with a long press. The
 * URL arrives through iniCreateData, initView loads it into kfe_img, and initListener wires a
 * close button and the long-press handler. A long press first checks storage read and write
 * permission. If either is missing, a confirmation popup runs the PermissionX request only when
 * its button is clicked; otherwise the request runs at once. The URL goes to
 * ShareInvoiceUtils.loadImg only when every requested permission is granted, and any denial shows
 * a toast.
 */
package com.talravex.huaihai.main.page_min.min.pop;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ShareInvoiceUtils;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class KfuEwmPop extends BaseXPopup {
    private ImageView kfe_clear;
    private ImageView kfe_img;
    private String url;

    public KfuEwmPop(@NonNull Context context, Object... object) {
        super(context, 2, object);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        // Takes the first extra value as the image URL; a non-String there throws
        // ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException.
        url = (String) object[0];
    }

    @Override
    protected void initView() {
        super.initView();
        kfe_img = findViewById(R.id.kfe_img);
        kfe_clear = findViewById(R.id.kfe_clear);
        // Reads url, which only iniCreateData sets, so that method has to run before this one for
        // the image to load.
        ImgDown.load(kfe_img, url);
    }

    @Override
    protected void initListener() {
        super.initListener();
        kfe_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        kfe_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The same two storage permissions are checked here and requested in
                // iniPermission, so both lists must change together.
                String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!Tools.isPermissions(getContext(), pers)) {
                    // With permission missing, the request starts only from this popup's click
                    // listener, so the explanation is shown before any system permission dialog.
                    XXPopup xPop = new XXPopup(getContext(), "保存图片到相册\n需要使用存储权限进行操作",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iniPermission();
                                }
                            });
                    xPop.show();
                } else {
                    // Both permissions are already held, so the request is made directly without
                    // the explanation popup.
                    iniPermission();
                }
                return false;
            }
        });
    }

    private void iniPermission() {
        // PermissionX.init takes a FragmentActivity, so the popup's context must be one; any other
        // Context makes this cast throw ClassCastException.
        PermissionX.init((FragmentActivity) getContext())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        // PermissionX calls this when some permissions are denied;
                        // showRequestReasonDialog lets the user retry the request for the same
                        // denied list.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // The file write is left to ShareInvoiceUtils, which gets the same URL
                            // the popup displays.
                            ShareInvoiceUtils.loadImg(getContext(), url);
                            //保存图片
                        } else {
                            // A partial grant also lands here, because allGranted is false unless
                            // both permissions are granted.
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_kfewm;
    }

}
