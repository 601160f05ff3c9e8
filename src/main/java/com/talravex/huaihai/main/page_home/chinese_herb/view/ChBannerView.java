/*
 * Shows an auto-advancing image carousel of HomeBanner items, sized to the screen width, and opens
 * an item's target when its image is tapped. setAdvDatas copies the items and takes each one's img
 * string in the same order, then builds a new adapter, so a carousel position indexes straight
 * into itemList. A move gesture inside the view stops the parent from taking over the touch
 * stream.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.ImageBannerAdapter;
import com.talravex.huaihai.tools.MyDrawableIndicator;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 中医馆广告
 */
public class ChBannerView extends BaseXViewGroup {

    private Banner banner;

    /**
     * Kept in the same order as imgList, so a clicked carousel position maps back to its item.
     */
    private List<HomeBanner> itemList;
    private List<String> imgList;
    private ImageBannerAdapter imageAdapter;

    public ChBannerView(Context context) {
        super(context);
    }

    public ChBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Starts hidden and stays hidden until setAdvDatas is called with a non-empty list.
     */
    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Multiplying before dividing keeps the fraction in integer math; dividing first would
        // truncate the ratio to a whole number and distort the height.
        layoutParams.height = displayMetrics.widthPixels * Const.HOME_banner_height / Const.HOME_banner_width;
        banner.setLayoutParams(layoutParams);
        banner.setIndicator(new MyDrawableIndicator(getContext(), R.drawable.icon_zy_banner_no
                , R.drawable.icon_zy_banner_ok, 10, 12));
        // Advances every 5000 ms, that is every 5 seconds.
        banner.setLoopTime(5000);
    }

    /**
     * Assumes the context is a LifecycleOwner; another context fails the cast. Hides the view
     * when datas is null or empty.
     */
    public void setAdvDatas(List<HomeBanner> datas) {
        if (datas == null || datas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first makes a repeated call replace the previous items instead of appending to
        // them.
        itemList.clear();
        imgList.clear();
        itemList.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            imgList.add(datas.get(i).img);
        }
        // A new adapter is built on every call, and the lifecycle observer is registered again
        // along with it.
        imageAdapter = new ImageBannerAdapter(imgList);
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes itemList because imgList was filled from the same list in the
                // same order.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once a drag starts, ancestors may no longer intercept this gesture, so a scrolling
            // parent does not claim a swipe through the carousel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_adv_top;
    }
}
