/*
 * Top advertisement carousel on the home page whose height is fixed once, from the screen width
 * and two ratio constants in Const. iniCreate creates the lists, and iniView sizes and configures
 * the Banner and hides the view. setData shows the view, refills the lists and attaches a new
 * adapter and click listener. imgList drives the images and itemList the click targets, both
 * filled in the same order from the same list.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeImageAdapter;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 头部广告
 */
public class HomeAdvTopView extends BaseXViewGroup {
    public HomeAdvTopView(Context context) {
        super(context);
    }

    public HomeAdvTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAdvTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private List<String> imgList;
    private List<HomeBanner> itemList;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    private Banner view_home_adv_two;

    @Override
    public void iniView() {
        super.iniView();
        view_home_adv_two = findViewById(R.id.view_home_adv_two);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_home_adv_two.getLayoutParams();
        // The integer arithmetic multiplies before dividing so the ratio is not truncated;
        // dividing first would give 0 whenever HOME_2lc_height is smaller than HOME_2lc_width. The
        // height is set only here, and setData does not recompute it.
        layoutParams.height = displayMetrics.widthPixels * Const.HOME_2lc_height / Const.HOME_2lc_width;
        view_home_adv_two.setLayoutParams(layoutParams);
        view_home_adv_two.setIndicator(new CircleIndicator(getContext()));
        //设置轮播时间
        view_home_adv_two.setLoopTime(5000);
        // The view stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    private HomeImageAdapter imageAdapter;

    public void setData(List<HomeBanner> list) {
        // Null or empty data hides the carousel without clearing the lists or adapter from the
        // last call.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        // itemList and imgList are cleared and refilled together, so banner position i matches
        // item i.
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        imageAdapter = new HomeImageAdapter(imgList);
        // Casting the context to LifecycleOwner requires this view to be created from a
        // lifecycle-aware context; any other context throws ClassCastException here.
        view_home_adv_two.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_home_adv_two.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Opens the jump target of the clicked banner record through SkipTools.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));

            }
        });
        // Unselected indicator dots are dip2px(8) wide and the selected dot is dip2px(10).
        view_home_adv_two.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));//设置指示器宽度
        view_home_adv_two.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_home_adv_two.addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_home_adv_two.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_two;
    }
}
