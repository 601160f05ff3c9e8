/*
 * Single-image about-us block on the home page. It stays hidden until setData gets a banner with a
 * non-empty img, then shows that image and opens the banner's target through SkipTools when
 * tapped. The tap handler reads the banner stored by setData, so a tap does nothing while no valid
 * banner has been set.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

/**
 * desc   : 关于我们
 */
public class HomeAboutView extends BaseXViewGroup {
    public HomeAboutView(Context context) {
        super(context);
    }

    public HomeAboutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAboutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAboutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageView about_img;

    @Override
    public void iniView() {
        super.iniView();
        about_img = findViewById(R.id.about_img);
        setVisibility(GONE);
    }

    private HomeBanner aboutUsApp;

    @Override
    protected void initListener() {
        super.initListener();
        about_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Taps arrive through NoDoubleClickListener's onNoDoubleClick; a null aboutUsApp
                // turns the tap into a no-op.
                if (aboutUsApp != null) {
                    SkipTools.newSkipAdv(getContext(), aboutUsApp);
                }
            }
        });
    }

    public void setData(HomeBanner app) {
        // A null banner or an empty img hides the block without clearing a previously stored
        // banner.
        if (app == null || TextUtils.isEmpty(app.img)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.aboutUsApp = app;
        ImgDown.loadBanner(about_img, app.img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_about;
    }
}
