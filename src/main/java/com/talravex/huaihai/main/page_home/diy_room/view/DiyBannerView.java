/*
 * Auto-scrolling advert banner that stays hidden until setAdvDatas gets a non-empty list. The
 * HomeBanner list and a parallel list of their image URLs are kept side by side. Because of this,
 * the position reported by a banner click indexes straight back into itemList, and
 * SkipTools.newSkipAdv opens that advert. Each call rebuilds the adapter from the new data.
 */
package com.talravex.huaihai.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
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

public class DiyBannerView extends BaseXViewGroup {

    private Banner banner;
    /**
     * Kept in the same order as imgList, so index i in one matches index i in the other.
     */
    private List<HomeBanner> itemList;
    private List<String> imgList;
    private ChGallImageAdapter imageAdapter;
    public DiyBannerView(Context context) {
        super(context);
    }

    public DiyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList=new ArrayList<>();
        imgList=new ArrayList<>();
        setVisibility(View.GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        banner = findViewById(R.id.goods_banner);

        DisplayMetrics dm=getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Height is 35 percent of the screen width; for example, a screen 1080 px wide gives 378
        // px.
        lp.height = (int) (dm.widthPixels * 0.35);
        banner.setLayoutParams(lp);

        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);//设置轮播间隔
    }


    //设置广告数据
    public void setAdvDatas(List<HomeBanner> list){
        // Made visible first, then hidden again below if the new list turns out empty.
        setVisibility(View.VISIBLE);
        // Both lists are cleared before refilling, so old adverts never mix with new ones.
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        if (ListUtils.isEmpty(itemList)){
            setVisibility(View.GONE);
            return;
        }
        for (int i=0;i<list.size();i++){
            imgList.add(list.get(i).img);
        }
        imageAdapter = new ChGallImageAdapter(imgList);
        banner .setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(),itemList.get(position));
            }
        });

        // Indicator widths of 8 and 10 dp and a spacing of 6 dp are converted to pixels for the
        // current screen density.
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(),8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(),6));
    }
}
