/*
 * Shows a home-page ad block made of one wide top image and a three-column grid of ad tiles.
 * Tapping either part opens that ad through SkipTools.newSkipAdv. iniCreate builds the adapter
 * over an empty list, iniView sizes the top image and attaches the grid, and initListener wires
 * the clicks, so they must run before any setData call. The whole view starts hidden, and each
 * setData overload reveals it only when it has content. The two overloads fill the grid and the
 * top image independently.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.badge.DisplayUtil;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeAdcAdapter;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页 -  宫格广告
 */
public class HomeAdvView extends BaseXViewGroup {
    private RecyclerView view_adv_re;
    //上面一张图
    private ImageView img_adv_top;
    //宫格 List
    private List<HomeBanner> bannerList;
    /**
     * Built in iniCreate over the empty bannerList; setData later hands it the caller's list
     * through setNewData.
     */
    private HomeAdcAdapter adapter;
    //上面一张图 带跳转
    private HomeBanner bannerTop;

    public HomeAdvView(Context context) {
        super(context);
    }

    public HomeAdvView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAdvView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        bannerList = new ArrayList<>();
        adapter = new HomeAdcAdapter(bannerList);
    }

    @Override
    public void iniView() {
        super.iniView();
        img_adv_top = findViewById(R.id.img_adv_top);
        // 计算图高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = img_adv_top.getLayoutParams();
        // Screen width minus 20dp is scaled by the height/width constants. Multiplying before
        // dividing keeps integer precision, since dividing the constants first would truncate the
        // ratio, for example to 0 whenever the height constant is smaller than the width.
        int height = (dm.widthPixels - DisplayUtil.dp2px(getContext(), 20)) * Const.HOME_xin_banner_height / Const.HOME_xin_banner_width;
        layoutParams.height = height;
        img_adv_top.setLayoutParams(layoutParams);

        view_adv_re = findViewById(R.id.view_adv_re);
        view_adv_re.setAdapter(adapter);
        view_adv_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view_adv_re.setNestedScrollingEnabled(false);
        // Hidden until setData supplies a top image or a non-empty grid. Both inner parts are
        // hidden too, so each setData overload only has to reveal its own part and the outer view.
        setVisibility(GONE);

        view_adv_re.setVisibility(GONE);
        img_adv_top.setVisibility(GONE);
    }


    @Override
    public void initListener() {
        super.initListener();
        img_adv_top.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.newSkipAdv(getContext(), bannerTop);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bannerList, which setData replaces with the same list it gives
                // the adapter, so the tapped tile and the ad match.
                SkipTools.newSkipAdv(getContext(), bannerList.get(position));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv;
    }

    /**
     * 设置宫格广告
     */
    public void setData(List<HomeBanner> advConfigBeans) {
        // The caller's list is kept by reference, not copied.
        this.bannerList = advConfigBeans;
        // A null or empty list hides only the grid. The outer view keeps whatever visibility the
        // top image gave it.
        if (ListUtils.isEmpty(this.bannerList)) {
            view_adv_re.setVisibility(GONE);
        } else {
            adapter.setNewData(this.bannerList);
            view_adv_re.setVisibility(VISIBLE);
            this.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置最上面的一张图
     */
    public void setData(HomeBanner advConfigBean) {
        this.bannerTop = advConfigBean;
        // Null hides the top image; a non-null banner shows it, loads its img and reveals the
        // outer view.
        if (this.bannerTop == null) {
            img_adv_top.setVisibility(GONE);
        } else {
            img_adv_top.setVisibility(VISIBLE);
            ImgDown.loadBanner(img_adv_top, this.bannerTop.img);
            this.setVisibility(VISIBLE);
        }
    }

    public RecyclerView getRe() {
        return view_adv_re;
    }

}
