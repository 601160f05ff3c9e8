/*
 * Shows a single image from a URL in a popup and closes when the back area or the image itself is
 * tapped. The URL arrives as the first extra constructor argument, is stored by iniCreateData and
 * is then loaded by initView, which relies on iniCreateData having run first.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class ImageFdPop extends BaseXPopup {

    private PhotoView fd_img;
    private LinearLayout fd_back;
    private String url;

    public ImageFdPop(Context context, Object... obs) {
        super(context,2,obs);
    }

    @Override
    public void iniCreateData(Object... obs) {
        super.iniCreateData(obs);
        // The first extra argument must be a String; with no extra arguments the index fails, and
        // any other type fails the cast.
        url = (String) obs[0];
    }

    @Override
    protected void initView() {
        super.initView();
        fd_back = findViewById(R.id.fd_back);
        fd_img = findViewById(R.id.fd_img);
        ImgDown.load(fd_img, url);
        fd_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        fd_img.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                hide();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }
}
