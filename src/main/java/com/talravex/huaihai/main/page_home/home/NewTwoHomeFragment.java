/*
 * Fills the home screen from a NewHomeItem handed in by a NewBaseFragment: each section view gets
 * its part of the data, the customize list becomes a tabbed pager of ButNewfragment pages, and two
 * more requests fetch a popup ad and a red-packet overlay. A pull to refresh asks the stored
 * NewBaseFragment to reload, which in turn calls setHomeData again and hideLoeading to stop the
 * spinner. initCreate must run before setHomeData, because it creates the title and fragment lists
 * that setPage fills. initView must have bound the views, because setHomeData uses them without
 * null checks.
 */
package com.talravex.huaihai.main.page_home.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.bean.HomeHongBaoBean;
import com.talravex.huaihai.main.page_home.home.bean.NewHomeItem;
import com.talravex.huaihai.main.page_home.home.flgmt.ButNewfragment;
import com.talravex.huaihai.main.page_home.home.quee.HomeNewMarqueeView;
import com.talravex.huaihai.main.page_home.home.view.HomeBannerView;
import com.talravex.huaihai.main.page_home.home.view.HomeBrandView;
import com.talravex.huaihai.main.page_home.home.view.HomeFCView;
import com.talravex.huaihai.main.page_home.home.view.HomePromView;
import com.talravex.huaihai.main.page_home.home.view.HomePtView;
import com.talravex.huaihai.main.page_home.home.view.HomeShortcutView;
import com.talravex.huaihai.main.page_home.home.view.act_list.HomeActListView;
import com.talravex.huaihai.main.page_home.home.view.ms_list.HomeMsView;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTwoHomeFragment extends BaseXFragment {

    /**
     * Null until initView binds it, which is why hideLoeading checks it first.
     */
    private SmartRefreshLayout home_new_refresh;

    /**
     * The Bundle is empty, and no code shown here reads arguments back.
     */
    public static NewTwoHomeFragment newInstance() {
        Bundle args = new Bundle();

        NewTwoHomeFragment fragment = new NewTwoHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HomeBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private HomeShortcutView home_short_view;
    private HomePtView home_pt_view;
    private HomeMsView home_ms_view;
    private HomeActListView home_actl_view;
    private HomePromView home_prom_view;
    private HomeBrandView home_brand_view;
    private HomeFCView home_fc_view;
    /**
     * The red-packet overlay: a container holding a close button and a tappable image.
     */
    private RelativeLayout home_hb_lyout;
    private ImageView home_hb_clear;
    private ImageView home_hb_img;

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        // The lists are created once here so that setPage can clear and refill the same instances
        // on every data load.
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        // Load more is switched off, so the pull to refresh gesture is the only one this layout
        // reacts to.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);

        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_pt_view = findViewById(R.id.home_pt_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_actl_view = findViewById(R.id.home_actl_view);

        home_prom_view = findViewById(R.id.home_prom_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        home_hb_lyout = findViewById(R.id.home_hb_lyout);
        home_hb_clear = findViewById(R.id.home_hb_clear);
        home_hb_img = findViewById(R.id.home_hb_img);

        main_appbar = findViewById(R.id.main_appbar);
        view_but_pager = (ViewPager) findViewById(R.id.view_but_pager);
        view_but_tab = (SlidingTabLayout) findViewById(R.id.view_but_tab);

        view_but_pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Closing only hides the overlay; no claim request is sent.
        home_hb_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_hb_lyout.setVisibility(View.GONE);
            }
        });

        // The overlay is hidden before the claim request, so the gone image cannot be tapped again
        // while the request is in flight.
        home_hb_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_hb_lyout.setVisibility(View.GONE);
                getHongBaoReceive();
            }
        });

        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // baseFragment is set only in setHomeData, so a pull before the first data load
                // starts no reload.
                if (baseFragment != null) {
                    baseFragment.getHome();
                }
            }
        });
    }

    /**
     * The parent that supplies data and reloads it; it is replaced on each setHomeData call.
     */
    private NewBaseFragment baseFragment;

    public void setHomeData(NewBaseFragment baseFragment, NewHomeItem data) {
        this.baseFragment = baseFragment;

        // Banner, shortcut and brand are updated only when their data is present, so an empty list
        // keeps the previous content; the marquee, group-purchase and promotion views receive
        // their values unguarded, even when null.
        if (!ListUtils.isEmpty(data.banner)) {
            home_banner_view.setAdvDatas(data.banner);
        }
        home_quee_view.setData(data.index_content);

        if (!ListUtils.isEmpty(data.app_entry)) {
            home_short_view.setData(data.app_entry, data.getApp_entry_num());
        }

        home_pt_view.setData(data.groupPurchase);

        home_prom_view.setData(data.middle_diy);

        if (data.brand != null) {
            home_brand_view.setData(data.brand.list);
        }


        // Rebuilds the tab pager from the customize entries.
        setPage(data.customize);

        // These run on every setHomeData call, including each refresh, so the popup ad and red
        // packet can appear again after a reload.
        getHomeAdv();

        getHongBao();
        // Called after both requests are only dispatched; their callbacks arrive later.
        baseFragment.initEvery();
    }


    /**
     * Lets the caller refresh only the marquee without rebuilding the other sections.
     */
    public void setQuee(List<HomeBanner> index_content) {
        home_quee_view.setData(index_content);
    }


    /**
     * 首页广告
     */
    private void getHomeAdv() {
        // Asks for one ad (page 1, size 1) for the indexPopup position; only the first list item
        // is used.
        Map<String, Object> params = new HashMap<>();
        params.put("position", "indexPopup");
        params.put("pageNumber", 1);
        params.put("pageSize", 1);
        OKHttp.post(params, "https://shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    //有广告
                    HomeItem item = response.body().content.list.get(0);
                    // The fragment may be detached by the time the response arrives; without a
                    // context, Glide and the popup cannot be built.
                    if (getContext() == null) {
                        return;
                    }

                    // The image is preloaded into the cache, and the popup is opened only once it
                    // is ready. If the load fails, returning false from onLoadFailed means no
                    // popup is shown.
                    Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    new HomeAdvertisementPop(getContext(), item).show();
                                    return false;
                                }
                            }).preload();
                }
            }
        });
    }

    /***********************自定义分页商品************************/
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private ViewPager view_but_pager;
    private SlidingTabLayout view_but_tab;
    private AppBarLayout main_appbar;
    private MyPagerAdapter pagerAdapter;

    /**
     * When customize has entries, both lists are rebuilt with one tab per entry, titled by its
     * name. When customize is empty, the lists from the previous call are kept and, if non-empty,
     * rebuilt into the pager again. Example: three entries give three titles, three fragments and
     * an offscreen limit of 3.
     */
    private void setPage(List<HomeBanner> customize) {
        if (!ListUtils.isEmpty(customize)) {
            stringList.clear();
            fragmentList.clear();
            for (int i = 0; i < customize.size(); i++) {
                stringList.add(customize.get(i).name);
                fragmentList.add(ButNewfragment.newInstance(customize.get(i)));
            }
        }


        if (!ListUtils.isEmpty(fragmentList)) {
            // Setting the limit to the tab count keeps every tab's fragment alive while swiping.
            view_but_pager.setOffscreenPageLimit(stringList.size());
            // A new adapter on the child fragment manager replaces the previous one on each call.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
            view_but_pager.setAdapter(pagerAdapter);
            view_but_tab.setViewPager(view_but_pager);
            // Jumps to the first tab without animation, then redraws the tab titles for the new
            // list.
            view_but_tab.setCurrentTab(0, false);
            view_but_tab.notifyDataSetChanged();
        }
        // Runs even when there are no tabs.
        initAppBarStatus();
    }

    /**
     * 初始化AppBar的状态
     */
    private void initAppBarStatus() {
        // 拿到params 强转成CoordinatorLayout
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams();
        // This requires main_appbar to sit directly in a CoordinatorLayout with an
        // AppBarLayout.Behavior; otherwise the casts fail or the behavior is null.
        AppBarLayout.Behavior mBehavior =
                (AppBarLayout.Behavior) params.getBehavior();
        // Returning true lets the user drag the app bar itself to collapse or expand it, not only
        // by scrolling the content below.
        mBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }


    /**
     * 获取首页红包弹窗
     */
    private void getHongBao() {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 0);
        OKHttp.get(params, "https://shop.example/api/promotion/coupon/notReceivedHongbaoPop", new StringCallBack<HttpRoot<HomeHongBaoBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<HomeHongBaoBean>> response) {
                // The overlay is shown only when there is both an image URL and a non-empty
                // red-packet list; a failed request also hides it.
                if (TextUtils.isEmpty(response.body().content.img)
                        || ListUtils.isEmpty(response.body().content.hongbao)) {
                    home_hb_lyout.setVisibility(View.GONE);
                } else {
                    home_hb_lyout.setVisibility(View.VISIBLE);
                    ImgDown.loadNoCacheGif(home_hb_img, response.body().content.img);
                }
            }

            @Override
            public void onError(Response<HttpRoot<HomeHongBaoBean>> response) {
                home_hb_lyout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 领取首页红包
     */
    private void getHongBaoReceive() {
        // The loading view is hidden again in onFinish, so it is cleared whether the claim
        // succeeds or fails. Only success shows a toast.
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 0);
        OKHttp.get(params, "https://shop.example/api/promotion/coupon/receiveHongbao", new StringCallBack<HttpRoot<String>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                ToastUtils.show("红包领取成功");
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    /**
     * 加载完成
     */
    public void hideLoeading() {
        // The parent may call this before initView has bound the view, so there is nothing to stop
        // yet.
        if (home_new_refresh == null) {
            return;
        }

        // Both are finished, so whichever state the layout is in ends.
        home_new_refresh.finishLoadMore();
        home_new_refresh.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initView.
        return R.layout.frgament_home_new_two;
    }
}
