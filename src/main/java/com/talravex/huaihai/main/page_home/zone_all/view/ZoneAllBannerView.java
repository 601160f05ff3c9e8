/*
 * Custom view wrapping an auto-looping image banner. iniCreate makes the lists. iniView sizes the
 * banner to 40% of the screen width and gives it a circle indicator and a 5-second loop. setData
 * later installs a HomeBannerAdapter on the given image strings and styles the indicator. setData
 * casts the view's Context to LifecycleOwner to tie the banner to that lifecycle, so the Context
 * must be one.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.zone_all.adapter.HomeBannerAdapter;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ZoneAllBannerView extends BaseXViewGroup {

    private Banner zall_banner;
    private List<HomeBanner> itemList;
    private List<String> imgList;
    private HomeBannerAdapter imageAdapter;

    public ZoneAllBannerView(Context context) {
        super(context);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        zall_banner = findViewById(R.id.zall_banner);
        //高度为屏幕宽度的0.4
        DisplayMetrics dm = getResources().getDisplayMetrics();

        ViewGroup.LayoutParams vg = zall_banner.getLayoutParams();
        // For example, a screen 1080 pixels wide gives a banner 432 pixels tall, whatever height
        // the layout file sets.
        vg.height = (int) (dm.widthPixels * (0.4));
        zall_banner.setLayoutParams(vg);

        zall_banner.setIndicator(new CircleIndicator(getContext()));
        // The loop time is 5000 ms, so the banner changes page every five seconds.
        zall_banner.setLoopTime(5000);
    }

    public void setData(List<String> list) {
        // A null or empty list leaves the current banner content as it is.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        itemList.clear();
        imgList.clear();
        imgList = list;

        // A new adapter is built on every call and replaces whatever the banner showed before.
        imageAdapter = new HomeBannerAdapter(imgList);
        zall_banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        zall_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        zall_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        zall_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        zall_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_all_banner;
    }
}
