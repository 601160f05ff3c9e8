/*
 * Shows an auto-scrolling image banner for goods adverts, with circle indicators. iniCreate
 * creates empty lists and hides the view, and iniView sizes the banner to screen width using the
 * shared banner ratio. setAdvDatas then fills the image list from the adverts, attaches the
 * adapter and a click handler, and shows the view only when there is at least one advert.
 * Lifecycle observers are bound to the hosting context, so that context must be a LifecycleOwner.
 */
package com.talravex.huaihai.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.chinese_herb.adapter.ChGallImageAdapter;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsBannerView extends BaseXViewGroup {

    private Banner banner;
    private List<HomeBanner> itemList;
    private List<String> imgList;
    private ChGallImageAdapter imageAdapter;

    public GoodsBannerView(Context context) {
        super(context);
    }

    public GoodsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // The view stays hidden until setAdvDatas gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        banner = findViewById(R.id.goods_banner);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams para1;
        para1 = banner.getLayoutParams();
        // The height scales with screen width by the fixed banner ratio; multiplying before
        // dividing keeps the integer result from losing more precision.
        para1.height = dm.widthPixels * Const.HOME_banner_height / Const.HOME_banner_width;
        banner.setLayoutParams(para1);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Slides change every 5000 ms, which is five seconds.
        banner.setLoopTime(5000);
    }

    public void setAdvDatas(List<HomeBanner> items) {
        // The view is shown first, then hidden again if the copied list turns out empty, so an
        // empty call also clears the old adverts.
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(items);
        if (ListUtils.isEmpty(itemList)) {
            setVisibility(GONE);
            return;
        }
        // Image URLs are added in advert order, so a banner position indexes the same advert in
        // itemList.
        for (int i = 0; i < items.size(); i++) {
            imgList.add(items.get(i).img);
        }
        // A new adapter is built on every call, so each call replaces the banner contents rather
        // than adding to them.
        imageAdapter = new ChGallImageAdapter(imgList);
        banner
                .setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Click position maps straight into itemList, which holds the adverts in the same
                // order as the images.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }
}
