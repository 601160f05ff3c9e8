/*
 * Shows a home-page image carousel with round indicators and 10dp rounded corners; it loops every
 * 5 seconds and opens the tapped ad through SkipTools.newSkipAdv. iniCreate prepares empty lists
 * and hides the view, and iniView sizes and styles the banner. setAdvDatas fills the carousel,
 * reveals the view and attaches the click handler. itemList and imgList are filled in step, so a
 * carousel position indexes both. Any move gesture on it asks the parent not to intercept touches.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeImageAdapter;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner 广告
 */
public class HomeBannerView extends BaseXViewGroup {
    private Banner banner;
    // 图片URL
    private List<String> imgList;
    private HomeImageAdapter imageAdapter;
    /**
     * Ads in the same order as imgList, used to turn a tapped position back into its ad.
     */
    private List<HomeBanner> itemList;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        //默认隐藏
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);

        // 计算图高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is 42% of screen width, truncated to an int: a 1080-pixel-wide screen gives 453
        // px.
        int height = (int) (dm.widthPixels * 0.42);
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);

        //指示器
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);
        // Clips the banner to a rectangle with 10dp corners, sized from the view's current width
        // and height.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        banner.setClipToOutline(true);
    }

    /**
     * 设置轮播广告
     */
    public void setAdvDatas(List<HomeBanner> advConfigBeans) {
        // The view is shown even for an empty list. Clearing both lists before adding keeps them
        // aligned when this is called again.
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(advConfigBeans);
        for (int i = 0; i < advConfigBeans.size(); i++) {
            HomeBanner homeBanner = advConfigBeans.get(i);
            imgList.add(homeBanner.img);
        }
        // A new adapter is built on every call, over the shared imgList.
        imageAdapter = new HomeImageAdapter(imgList);
        //添加适配器
        banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());

        // 点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Looks up the ad for the tapped page in itemList, which mirrors imgList entry for
                // entry.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });

        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Stops parents such as the scrolling home page from taking over a move gesture, so swipes
        // reach the carousel. The request applies to the current gesture.
        if (action == MotionEvent.ACTION_MOVE) getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }


}
