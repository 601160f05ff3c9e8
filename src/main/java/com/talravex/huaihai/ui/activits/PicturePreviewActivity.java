/*
 * Shows one image full screen. start passes a URL as the "url" extra. onCreateUI binds the views,
 * reads the URL and loads it into a PhotoView through ImgDown.loadGlide, using a default drawable.
 * The back button closes the screen.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.tools.ImgDown;

public class PicturePreviewActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;

    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        // Binding comes before initIntent and initView, because initView writes to the bound title
        // view.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that value is passed on to the
        // loader unchanged.
        url = intent.getStringExtra("url");
    }

    private void initView() {
        photoView = findViewById(R.id.photo_view);
        // The same default drawable is given for both drawable arguments.
        ImgDown.loadGlide(this, photoView, url, R.drawable.icon_img_default,
                R.drawable.icon_img_default);
        tvTitleCenter.setText("浏览");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                break;
        }
    }
}
