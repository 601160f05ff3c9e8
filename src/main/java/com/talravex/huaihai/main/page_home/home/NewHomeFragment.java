/*
 * Fills the home page's section views from data that a NewBaseFragment passes in through
 * setHomeData, then fires three requests of its own: a popup ad, a paged list of recommended
 * goods, and a red-envelope overlay. The goods list keeps its page counter in home_butlist_view,
 * and getButHttp always asks for that counter plus one. Pull-to-refresh resets the counter to 0
 * and calls the parent fragment's getHome. The refresh layout is released by hideLoeading when a
 * goods request finishes, and the red-envelope overlay hides itself before a claim request starts.
 */
package com.talravex.huaihai.main.page_home.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.bean.HomeHongBaoBean;
import com.talravex.huaihai.main.page_home.home.bean.NewHomeItem;
import com.talravex.huaihai.main.page_home.home.bean.PageList;
import com.talravex.huaihai.main.page_home.home.quee.HomeNewMarqueeView;
import com.talravex.huaihai.main.page_home.home.view.HomeBannerView;
import com.talravex.huaihai.main.page_home.home.view.HomeBrandView;
import com.talravex.huaihai.main.page_home.home.view.HomeButTjListView;
import com.talravex.huaihai.main.page_home.home.view.HomeFCView;
import com.talravex.huaihai.main.page_home.home.view.HomePromView;
import com.talravex.huaihai.main.page_home.home.view.HomeShortcutView;
import com.talravex.huaihai.main.page_home.home.view.HomeWdowView;
import com.talravex.huaihai.main.page_home.home.view.act_list.HomeActListView;
import com.talravex.huaihai.main.page_home.home.view.ms_list.HomeMsView;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragment extends BaseXFragment {
    private SmartRefreshLayout home_new_refresh;
    private HomeBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private HomeShortcutView home_short_view;
    private HomeWdowView home_wdow_view;
    private HomeMsView home_ms_view;
    private HomeActListView home_actl_view;
    private HomePromView home_prom_view;
    private HomeBrandView home_brand_view;
    private HomeButTjListView home_butlist_view;
    private HomeFCView home_fc_view;
    /**
     * Null until setHomeData stores it, so a pull-to-refresh before the first setHomeData call
     * does not call getHome.
     */
    private NewBaseFragment baseFragment;

    /**
     * Red-envelope overlay: the layout holding the tappable image and its close button. getHongBao
     * decides whether it is shown.
     */
    private RelativeLayout home_hb_lyout;
    private ImageView home_hb_clear,home_hb_img;
    /**
     * Returns the fragment with an empty arguments Bundle. No values are read from it in this
     * code.
     */
    public static NewHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_new;
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        // Load-more starts switched off, so onLoadMore can only fire once something turns it back
        // on. The layout is handed to home_butlist_view with every goods page.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);

        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_wdow_view = findViewById(R.id.home_wdow_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_actl_view = findViewById(R.id.home_actl_view);
        home_prom_view = findViewById(R.id.home_prom_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_butlist_view = findViewById(R.id.home_butlist_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        home_hb_lyout = findViewById(R.id.home_hb_lyout);
        home_hb_clear = findViewById(R.id.home_hb_clear);
        home_hb_img = findViewById(R.id.home_hb_img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Closing only hides the overlay and sends nothing, so the envelope stays unclaimed.
        home_hb_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_hb_lyout.setVisibility(View.GONE);
            }
        });

        // The overlay is hidden before the claim request starts, so the image cannot be tapped
        // again while that request is running.
        home_hb_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_hb_lyout.setVisibility(View.GONE);
                getHongBaoReceive();
            }
        });

        // Resetting the page to 0 makes the next getButHttp ask for page 1 (0 + 1). The reload
        // itself is left to the parent fragment.
        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (baseFragment != null) {
                    home_butlist_view.setPage(0);
                    baseFragment.getHome();
                }
            }
        });

        // Requests the page after the one home_butlist_view currently reports, for example page 3
        // when it reports 2.
        home_new_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getButHttp();
            }
        });
    }

    /**
     * initView must already have run, and both arguments must be non-null: data fields are read
     * directly and initEvery is called on baseFragment with no check. The banner is only replaced
     * when the new list is non-empty, so an empty list keeps the previous banner.
     */
    public void setHomeData(NewBaseFragment baseFragment, NewHomeItem data) {
        this.baseFragment = baseFragment;
        if (!ListUtils.isEmpty(data.banner)) {
            home_banner_view.setAdvDatas(data.banner);
        }
        home_quee_view.setData(data.index_content);
        if (!ListUtils.isEmpty(data.app_entry))
            home_short_view.setData(data.app_entry,data.getApp_entry_num());

        home_wdow_view.setData(data.index_under_item);
        home_prom_view.setData(data.middle_diy);
        // A missing brand block hides the brand section. This method never makes it visible again.
        if (data.brand != null) {
            home_brand_view.setData(data.brand.list);
        } else {
            home_brand_view.setVisibility(View.GONE);
        }
        // These three requests run independently and their replies can arrive in any order. Each
        // reply touches only its own view, except the ad reply, which opens a popup.
        getButHttp();
        getHomeAdv();
        getHongBao();
        baseFragment.initEvery();
    }

    /**
     * Replaces the marquee content on its own, without rebuilding the other sections.
     */
    public void setQuee(List<HomeBanner> data) {
        home_quee_view.setData(data);
    }


    /**
     * 获取首页广告
     */
    private void getHomeAdv() {
        // A page size of 1 fetches at most one popup ad, and only the first list item is used.
        Map<String, Object> params = new HashMap<>();
        params.put("position", "indexPopup");
        params.put("pageNumber", 1);
        params.put("pageSize", 1);
        OKHttp.post(params, "https://shop.example/api/promotion/ad/adIndexByPosition"
                , new StringCallBack<HttpRoot<XPageList<HomeItem>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                        // With no ad, or with the fragment detached before the reply, nothing is
                        // preloaded and no popup appears.
                        if (ListUtils.isEmpty(response.body().content.list) || getContext() == null)
                            return;
                        HomeItem item = response.body().content.list.get(0);
                        // The image is preloaded into the disk cache first, and the popup is built
                        // only in onResourceReady. If the image load fails, no popup appears.
                        // Returning false from both callbacks lets Glide carry on with its default
                        // handling.
                        Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        new HomeAdvertisementPop(getContext(), item).show();
                                        return false;
                                    }
                                }).preload();
                    }
                });
    }

    /**
     * The page number is derived from the list view's counter. Right after a refresh the counter
     * is 0, so pageNumber is 1, and each page holds up to 30 goods.
     */
    public void getButHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "indexRecommendFor");
        params.put("pageNumber", home_butlist_view.getPage() + 1);
        params.put("pageSize", 30);
        OKHttp.post(params, "https://shop.example/api/promotion/ad/adIndexByPosition"
                , new StringCallBack<HttpRoot<PageList<Goods>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<PageList<Goods>>> response) {
                        // The list view receives the items together with the server's page number
                        // and total page count, so its page counter and decisions come from the
                        // reply. The refresh layout is passed along so the list view can act on
                        // it.
                        home_butlist_view.simpleRequestData(response.body().content.list, response.body().content.pageNumber, response.body().content.totalPage, home_new_refresh);
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the refresh and load-more indicators, so a pull-to-refresh
                        // spinner is released by the goods request rather than by the parent
                        // fragment's reload.
                        hideLoeading();
                    }
                });
    }


    /**
     * 获取首页红包
     */
    private void getHongBao() {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 0);
        OKHttp.get(params, "https://shop.example/api/promotion/coupon/notReceivedHongbaoPop"
                , new StringCallBack<HttpRoot<HomeHongBaoBean>>(getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<HomeHongBaoBean>> response) {
                        // The overlay is shown only when the reply has both an image and a
                        // non-empty envelope list. A missing image or an empty list hides it.
                        if (TextUtils.isEmpty(response.body().content.img)||ListUtils.isEmpty(response.body().content.hongbao)) {
                            home_hb_lyout.setVisibility(View.GONE);
                        } else {
                            home_hb_lyout.setVisibility(View.VISIBLE);
                            // The image is loaded into the same view whose tap triggers
                            // getHongBaoReceive.
                            ImgDown.loadNoCacheGif(home_hb_img,response.body().content.img);
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<HomeHongBaoBean>> response) {
                        // A failed request also hides the overlay, so it never stays up from an
                        // earlier reply.
                        home_hb_lyout.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * 领取红包
     */
    private void getHongBaoReceive() {
        // The loading view shown here is hidden in onFinish. A success shows a toast, and a failed
        // claim gets no message from this callback.
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 0);
        OKHttp.get(params, "https://shop.example/api/promotion/coupon/receiveHongbao"
                , new StringCallBack<HttpRoot<String>>(getContext()) {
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
     * The null check covers calls that arrive before initView has bound the refresh layout. Both
     * finish calls are made, because this one method serves both the refresh and the load-more
     * paths.
     */
    public void hideLoeading() {
        if (home_new_refresh == null)
            return;
        home_new_refresh.finishLoadMore();
        home_new_refresh.finishRefresh();
    }
}
