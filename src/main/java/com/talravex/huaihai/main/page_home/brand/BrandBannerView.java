/*
 * Shows an auto-advancing image carousel of brand banners with rounded corners and dot indicators,
 * sized to the screen width. It starts hidden. setAdvDatas makes it visible, stores the HomeBanner
 * items and a parallel list of their image values, and attaches a click handler that maps the
 * clicked page back to its HomeBanner. During a move gesture it asks its parent not to intercept,
 * so horizontal swipes stay with the carousel.
 */
package com.talravex.huaihai.main.page_home.brand;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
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

public class BrandBannerView extends BaseXViewGroup {

    private Banner banner;
    private HomeImageAdapter imageAdapter;
    /**
     * Holds only the img of the item at the same index in itemList; the adapter pages over this
     * list.
     */
    private List<String> imgList;
    /**
     * Items behind the pages. A click at position n opens itemList.get(n), so both lists must keep
     * the same length and order.
     */
    private List<HomeBanner> itemList;

    public BrandBannerView(Context context) {
        super(context);
    }

    public BrandBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Hidden until setAdvDatas runs, so no empty banner area shows when no banner data
        // arrives.
        this.setVisibility(View.GONE);

    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The height keeps the ratio of the two constants. Multiplying before the integer division
        // keeps precision: on a 1080-pixel-wide screen with a 3:1 width-to-height ratio, 1080*1/3
        // gives 360 pixels.
        params.height = (dm.widthPixels * Const.HOME_banner_height/Const.HOME_banner_width) ;
        banner.setLayoutParams(params);
        CircleIndicator circleIndicator = new CircleIndicator(getContext());
        banner.setIndicator(circleIndicator);
        // Pages advance every five seconds.
        banner.setLoopTime(5000);
        // Rounds the banner's corners with a 10dp radius taken from its current size;
        // setClipToOutline below makes the images actually clip to this shape.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        banner.setClipToOutline(true);
    }

    /**
     * Replaces any earlier banners. datas must be non-null, and banner must already be set by
     * iniView. The Context must be a LifecycleOwner, or the casts below throw ClassCastException.
     */
    public void setAdvDatas(List<HomeBanner> datas) {
        this.setVisibility(View.VISIBLE);
        itemList.clear();
        imgList.clear();

        itemList.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            imgList.add(datas.get(i).img);
        }
        // A new adapter is built on every call instead of updating the old one.
        imageAdapter = new HomeImageAdapter(imgList);
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });

        // Unselected dots are 8dp wide and the selected dot is 10dp wide.
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner)getContext()); // 添加生命周期观察者
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves make the request. A standard ViewGroup parent clears it at the next
        // ACTION_DOWN, so it covers one gesture at a time.
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            //请求parent 不拦截TouchEvent时间
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_brand_adv_top;
    }

}
