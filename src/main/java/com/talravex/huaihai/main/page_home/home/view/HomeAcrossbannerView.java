/*
 * Rounded-corner image carousel for the home page whose height follows the screen width and a
 * ratio passed in with the data. iniCreate creates the two lists, iniView configures the Banner
 * once (indicator, loop time, rounded clip) and hides the view, and each setData call resizes the
 * Banner, refills the lists and installs a fresh adapter and click listener. imgList feeds the
 * adapter and itemList feeds clicks. Both are filled from the same list in the same order, so one
 * banner position indexes both.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 首页跨版轮播图
 */
public class HomeAcrossbannerView extends BaseXViewGroup {

    public HomeAcrossbannerView(Context context) {
        super(context);
    }

    public HomeAcrossbannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAcrossbannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Image URLs in display order, handed to HomeImageAdapter.
     */
    private List<String> imgList;
    /**
     * Full banner records, kept so a clicked position can be mapped back to its jump target.
     */
    private List<HomeBanner> itemList;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }

    private Banner view_acrba_banner;

    @Override
    public void iniView() {
        super.iniView();
        view_acrba_banner = findViewById(R.id.view_acrba_banner);
        view_acrba_banner.setIndicator(new CircleIndicator(getContext()));
        //设置轮播时间
        view_acrba_banner.setLoopTime(5000);
        // 设置圆角
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounded rectangle over the whole view with corner radius dip2px(10). It is
                // computed from the current size on each call, so it follows resizing.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        // Without clipping to the outline, the provider above would not shape the drawn images.
        view_acrba_banner.setClipToOutline(true);
        setVisibility(GONE);
    }

    private HomeImageAdapter imageAdapter;

    public void setData(List<HomeBanner> list, double scale) {
        // Null or empty data hides the carousel and leaves the previous lists and adapter as they
        // were.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        //轮播图比例
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_acrba_banner.getLayoutParams();
        // Height = (screen width − dip2px(20)) × scale, truncated to an int. Example: a width of
        // 1080 px, dip2px(20) giving 60 and a scale of 0.4 give (1080 − 60) × 0.4 = 408 px.
        layoutParams.height = (int) ((displayMetrics.widthPixels - DisplayUtil.dip2px(getContext(), 20)) * scale);
        view_acrba_banner.setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        // A new adapter over imgList is built on each call.
        imageAdapter = new HomeImageAdapter(imgList);
        // The context must be a LifecycleOwner, or this cast throws ClassCastException.
        // Registering lets the banner follow that lifecycle.
        view_acrba_banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_acrba_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes itemList, whose order matches imgList.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        // Unselected indicator dots are dip2px(8) wide and the selected one is dip2px(10).
        view_acrba_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));//设置指示器宽度
        view_acrba_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_acrba_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_acrba_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }
}
