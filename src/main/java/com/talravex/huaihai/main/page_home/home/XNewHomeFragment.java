/*
 * Builds the shop home page: `initView` binds the section views, and `setHomeData` fills the top
 * sections from one `NewHomeItem`. `setHomeData` then starts separate requests for coupons,
 * activity floors, DIY floors, brands, recommendation titles, a paged recommended-goods list, a
 * popup advert and a red-envelope banner, and each callback writes only into its own view. The
 * current recommendation page lives in `home_tjgoods_view` and is shared by pull-to-refresh, which
 * resets it, and load-more and `getRecommendedFloor`, which read it. `recommendPic` is stored by
 * `setHomeData` and read when the first recommendation page arrives. The recommended request's
 * `onFinish` ends the refresh and load-more animations through `hideLoeading`.
 */
package com.talravex.huaihai.main.page_home.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.CouponHomeItem;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.bean.HomeHongBaoBean;
import com.talravex.huaihai.main.page_home.home.bean.NewHomeItem;
import com.talravex.huaihai.main.page_home.home.bean.PageList;
import com.talravex.huaihai.main.page_home.home.quee.HomeNewMarqueeView;
import com.talravex.huaihai.main.page_home.home.view.HomeAcrossbannerView;
import com.talravex.huaihai.main.page_home.home.view.HomeBannerView;
import com.talravex.huaihai.main.page_home.home.view.HomeFCView;
import com.talravex.huaihai.main.page_home.home.view.HomeGroupView;
import com.talravex.huaihai.main.page_home.home.view.HomeHbView;
import com.talravex.huaihai.main.page_home.home.view.HomeHuaihaiView;
import com.talravex.huaihai.main.page_home.home.view.HomeLmjCouponsView;
import com.talravex.huaihai.main.page_home.home.view.HomeNewBrandView;
import com.talravex.huaihai.main.page_home.home.view.HomeRecoTwoView;
import com.talravex.huaihai.main.page_home.home.view.HomeRecoView;
import com.talravex.huaihai.main.page_home.home.view.HomeShortcutView;
import com.talravex.huaihai.main.page_home.home.view.HomeTopImgView;
import com.talravex.huaihai.main.page_home.home.view.act_list.HomeActView;
import com.talravex.huaihai.main.page_home.home.view.but.HomeButGoodsListView;
import com.talravex.huaihai.main.page_home.home.view.but.HomeButTitleInfo;
import com.talravex.huaihai.main.page_home.home.view.ms_list.HomeMsView;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeButListBase;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeColorBean;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeDiyTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXBrandList;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXItem;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 首页
 * 
 */
public class XNewHomeFragment extends BaseXFragment {
    /**
     * Pull-to-refresh container; its header and footer colours are changed in setButImg, and its
     * refresh and load-more states are ended in hideLoeading.
     */
    private SmartRefreshLayout home_xnew_refresh;
    private ClassicsHeader home_xnew_refresh_top;
    private ClassicsFooter home_xnew_refresh_but;

    private HomeBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private HomeShortcutView home_short_view;
    private HomeLmjCouponsView home_coupon_view;
    private HomeTopImgView home_timg_view;

    private HomeAcrossbannerView home_acrban1_view, home_acrban2_view;
    private HomeMsView home_ms_view;
    private HomeActView home_actl_view;
    private HomeGroupView home_group_view;

    private HomeNewBrandView home_nbrand_view;
    private HomeRecoView home_reco_view;
    private HomeRecoTwoView home_recotwo_view;
    private HomeHuaihaiView home_huaihai_view;
    private HomeButGoodsListView home_tjgoods_view;
    private HomeHbView home_hb_view;
    private HomeFCView home_fc_view;

    /**
     * Background container and image of the pull area, restyled by setButImg from a HomeColorBean.
     */
    private RelativeLayout new_home_butbg;
    private ImageView new_home_butimg;

    /**
     * Parent fragment used by pull-to-refresh to reload home data and colours; while it is null, a
     * pull does not reset the page or reload anything.
     */
    private NewBaseFragment baseFragment;
    /**
     * Latest picture list from setHomeData; getRecommendedFloor only uses it when it builds the
     * first page, adding it as one type-1 entry in front of the goods.
     */
    private List<HomeBanner> recommendPic;

    /**
     * Most recent advert popup; getHomeAdv checks it so no new advert request is made while one is
     * still on screen.
     */
    private HomeAdvertisementPop pop;

    public XNewHomeFragment() {
    }

    /**
     * Attaches an empty Bundle, so the fragment has an arguments object even though no values are
     * put in it.
     */
    public static XNewHomeFragment newInstance() {
        Bundle args = new Bundle();
        XNewHomeFragment fragment = new XNewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        //刷新加载
        home_xnew_refresh = findViewById(R.id.home_xnew_refresh);
        // Header and footer are kept as fields so setButImg can set their primary colour.
        home_xnew_refresh_top = findViewById(R.id.home_xnew_refresh_top);
        home_xnew_refresh_but = findViewById(R.id.home_xnew_refresh_but);
        new_home_butbg = findViewById(R.id.new_home_butbg);
        new_home_butimg = findViewById(R.id.new_home_butimg);

        //banner
        home_banner_view = findViewById(R.id.home_banner_view);
        //活动
        home_quee_view = findViewById(R.id.home_quee_view);
        //工具条
        home_short_view = findViewById(R.id.home_short_view);
        //今日可享
        home_coupon_view = findViewById(R.id.home_coupon_view);

        //限时神价，活动专区，热销飙升，超省拼团
        home_timg_view = findViewById(R.id.home_timg_view);
        //今日活动
        home_acrban1_view = findViewById(R.id.home_acrban1_view);
        //秒杀
        home_ms_view = findViewById(R.id.home_ms_view);
        home_actl_view = findViewById(R.id.home_actl_view);
        home_group_view = findViewById(R.id.home_group_view);
        //奇思妙想
        home_acrban2_view = findViewById(R.id.home_acrban2_view);
        //超值品牌
        home_nbrand_view = findViewById(R.id.home_nbrand_view);
        home_reco_view = findViewById(R.id.home_reco_view);
        home_recotwo_view = findViewById(R.id.home_recotwo_view);

        //为你推荐
        home_huaihai_view = findViewById(R.id.home_huaihai_view);
        home_tjgoods_view = findViewById(R.id.home_tjgoods_view);

        home_hb_view = findViewById(R.id.home_hb_view);
        home_fc_view = findViewById(R.id.home_fc_view);


    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull resets the goods page to 0 before asking the parent to reload, so the recommended
        // list starts again from page 1.
        home_xnew_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (baseFragment != null) {
                    // Example: the page is set to 0, and the next getRecommendedFloor sends
                    // pageNumber 0 + 1 = 1.
                    home_tjgoods_view.setPage(0);
                    baseFragment.getHome();
                    baseFragment.getColor();
                }
            }
        });
        // Load-more asks for the page after the one held by home_tjgoods_view; the list is not
        // cleared here.
        home_xnew_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecommendedFloor();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_xnew;
    }

    public void setBaseFragment(NewBaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Expects initView to have run and home to be non-null. The banner and shortcut sections are
     * only updated when their lists are non-empty, so an empty list leaves the old content on
     * screen; the other sections always receive the new values.
     */
    public void setHomeData(NewHomeItem home) {
        if (!ListUtils.isEmpty(home.banner)) {
            //顶 焦点图
            home_banner_view.setAdvDatas(home.banner);
        }
        //焦点 小程序
        home_quee_view.setData(home.index_content);
        if (!ListUtils.isEmpty(home.app_entry)) {
            //顶 导航图
            home_short_view.setData(home.app_entry, home.getApp_entry_num());
        }
        //顶 限时热购
        home_timg_view.setData(home);
        //顶 今日活动
        home_acrban1_view.setData(home.mainpushappD, 0.3);
        //奇思妙想
        home_acrban2_view.setData(home.mainpushmiddle, 0.28);
        //推荐图片
        recommendPic = home.recommendPic;

        //今日可享
        getCoupon();
        //公共楼层
        getFloor();
        //diy 楼层
        getDiyFloor();
        //diy 楼层 v2
        getDiyFloorV2();
        //品牌楼层
        getBrandFloor();
        //获取推荐栏目
        getRecommendedTitleFloor();
        //获取推荐内容
        getRecommendedFloor();
        //获取弹框
        getHomeAdv();
        //获取红包
        getHongBao();

    }

    /**
     * Fetches coupons not yet received for client_type "1" and shows them in the coupon section.
     */
    private void getCoupon() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall.example/api/promotion/coupon/notReceivedCoupon", new StringCallBack<HttpRoot<XPageData<CouponHomeItem>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<CouponHomeItem>>> response) {
                try {
                    // A missing body, content or data raises an exception that is caught and
                    // ignored, so the coupon section keeps what it showed before.
                    home_coupon_view.setData(response.body().content.data);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Response<HttpRoot<XPageData<CouponHomeItem>>> response) {

            }
        });
    }

    /**
     * A single response feeds three sections: flash sale, promotional activities and group
     * purchase.
     */
    private void getFloor() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall.example/api/promotion/ad/intact/activity_floor", new StringCallBack<HttpRoot<HomeXItem>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<HomeXItem>> response) {
                HomeXItem homeXItem = response.body().content;
                home_ms_view.setData(homeXItem.flashSaleData);
                home_actl_view.setData(homeXItem.promotional);
                home_group_view.setData(homeXItem.groupPurchaseData);

            }

            @Override
            public void onError(Response<HttpRoot<HomeXItem>> response) {
                // On failure the exception message is only logged; the three sections keep their
                // earlier data.
                LogUtils.e(response.getException().getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same request and response shape as getDiyFloorV2, but from the diy_floor endpoint and into
     * home_reco_view; errors are ignored.
     */
    private void getDiyFloor() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall.example/api/promotion/ad/intact/diy_floor", new StringCallBack<HttpRoot<List<HomeDiyTitle>>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<List<HomeDiyTitle>>> response) {
                home_reco_view.setData(response.body().content);

            }

            @Override
            public void onError(Response<HttpRoot<List<HomeDiyTitle>>> response) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The v2 DIY floor goes to home_recotwo_view, a separate view, so both DIY floors can be shown
     * together.
     */
    private void getDiyFloorV2() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall.example/api/promotion/ad/intact/diy_floor_v2", new StringCallBack<HttpRoot<List<HomeDiyTitle>>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<List<HomeDiyTitle>>> response) {
                home_recotwo_view.setData(response.body().content);

            }

            @Override
            public void onError(Response<HttpRoot<List<HomeDiyTitle>>> response) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fills the brand section from the brand_floor endpoint; on error the section is left
     * unchanged.
     */
    private void getBrandFloor() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall.example/api/promotion/ad/intact/brand_floor", new StringCallBack<HttpRoot<HomeXBrandList>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<HomeXBrandList>> response) {
                home_nbrand_view.setData(response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<HomeXBrandList>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Loads the tab or title information for the recommendation area; only onSuccess is overridden
     * here.
     */
    public void getRecommendedTitleFloor() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", 1);
        OKHttp.get(map, "https://api.mall.example/api/promotion/ad/intact/recommended_get_package_id", new StringCallBack<HttpRoot<List<HomeButTitleInfo>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<HomeButTitleInfo>>> response) {
                //页面标题栏信息
                home_huaihai_view.setTitleData(response.body().content);
            }
        });
    }

    /**
     * Requests one page of 20 recommended goods by POST, asking for the page after the one stored
     * in home_tjgoods_view, and wraps each result in a HomeButListBase. Type 1 carries the
     * recommend pictures and type 2 carries one Goods.
     */
    public void getRecommendedFloor() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", 1);
        map.put("position", "recommendPic");
        // Example: after a refresh the stored page is 0, so pageNumber 1 is sent; load-more after
        // page 1 sends 2.
        map.put("pageNumber", home_tjgoods_view.getPage() + 1);
        map.put("pageSize", 20);
        OKHttp.post(map, "https://api.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<PageList<Goods>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<PageList<Goods>>> response) {
                //物品列表
                List<Goods> goods = response.body().content.list;
                List<HomeButListBase> home = new ArrayList<>();
                // The server-reported page is checked, not the requested one, so any reply for
                // page 0 or 1 gets the picture entry. Example: page 1 with 20 goods and pictures
                // gives 21 entries, while page 2 gives just the 20 goods entries.
                if (response.body().content.pageNumber <= 1) {
                    //第一页时在列表前加入推荐图片
                    if (!ListUtils.isEmpty(recommendPic)) {
                        HomeButListBase homeButListBase = new HomeButListBase(1);
                        homeButListBase.recommendPic = recommendPic;
                        home.add(homeButListBase);
                    }
                }
                for (int i = 0; i < goods.size(); i++) {
                    HomeButListBase homeButListBase = new HomeButListBase(2);
                    homeButListBase.goodsList = goods.get(i);
                    home.add(homeButListBase);
                }
                // The section is hidden only when there are no pictures on page 1 and no goods.
                if (ListUtils.isEmpty(home)) {
                    home_tjgoods_view.setVisibility(View.GONE);
                } else {
                    home_tjgoods_view.setVisibility(View.VISIBLE);
                }
                // The view gets the entries together with the current and total page and the
                // refresh layout, so it has what it needs to handle paging and the footer state.
                home_tjgoods_view.simpleRequestData(home, response.body().content.pageNumber, response.body().content.totalPage, home_xnew_refresh);
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the loading view and any refresh
                // or load-more animation always end once this request completes.
                hideLoeading();
            }
        });
    }

    /**
     * 获取首页弹窗
     */
    private void getHomeAdv() {
        // Returns early while a popup is still visible, so repeated refreshes do not stack popups.
        if (pop != null && pop.isShowing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("position", "indexPopupCenter");
        // A single item is requested, and only the first list entry is used.
        map.put("pageNumber", 1);
        map.put("pageSize", 1);
        OKHttp.post(map, "https://api.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    HomeItem homeItem = response.body().content.list.get(0);
                    // The response arrives asynchronously; if the fragment is no longer attached,
                    // getContext is null and nothing is loaded or shown.
                    if (XNewHomeFragment.this.getContext() == null){
                        return;
                    }
                    // The image is only preloaded into the cache, with RESOURCE disk caching, and
                    // the popup is built after it is ready. If the load fails, no popup appears.
                    Glide.with(XNewHomeFragment.this.getContext())
                            .load(ImgDown.getGlideUrl(homeItem.img))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Replaces any earlier popup reference, which is why the check
                                    // at the top of getHomeAdv sees this one.
                                    pop = new HomeAdvertisementPop(XNewHomeFragment.this.getContext(), homeItem);
                                    pop.show();
                                    // Returning false from both listener methods lets Glide
                                    // continue its usual handling of the result.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            }).preload();

                }

            }
        });
    }

    /**
     * Shows the red-envelope entry only when the response has both a non-empty image and a
     * non-empty hongbao list; a partial response or an error hides it.
     */
    private void getHongBao() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", 0);
        OKHttp.get(map, "https://api.mall.example/api/promotion/coupon/notReceivedHongbaoPop", new StringCallBack<HttpRoot<HomeHongBaoBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<HomeHongBaoBean>> response) {
                if (!TextUtils.isEmpty(response.body().content.img) && !ListUtils.isEmpty(response.body().content.hongbao)) {
                    home_hb_view.isVis(true);
                    home_hb_view.setImg(response.body().content.img);
                } else {
                    home_hb_view.isVis(false);
                }
            }

            @Override
            public void onError(Response<HttpRoot<HomeHongBaoBean>> response) {
                home_hb_view.isVis(false);
            }
        });
    }

    /**
     * 设置下拉按钮颜色和图片
     */
    public void setButImg(final HomeColorBean item) {
        // Posted to the view's queue so the changes run on the UI thread after the view is
        // attached; item is checked for null inside the runnable.
        new_home_butimg.post(new Runnable() {
            @Override
            public void run() {
                if (item == null) {
                    return;
                }
                if (!TextUtils.isEmpty(item.color)) {
                    // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse. The same colour goes to
                    // the background, header and footer.
                    new_home_butbg.setBackgroundColor(Color.parseColor(item.color));
                    home_xnew_refresh_top.setPrimaryColor(Color.parseColor(item.color));
                    home_xnew_refresh_but.setPrimaryColor(Color.parseColor(item.color));
                }

                // With no image, the ImageView is set to GONE so only the background colour shows.
                if (!TextUtils.isEmpty(item.img)) {
                    new_home_butimg.setVisibility(View.VISIBLE);
                    ImgDown.loadBannerNoRounded(new_home_butimg, item.img);
                } else {
                    new_home_butimg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the loading view first, then returns if initView has not yet bound the refresh layout.
     */
    public void hideLoeading() {
        hideLoadingView();
        if (home_xnew_refresh == null) {
            return;
        }
        // Both calls are made because this one method ends whichever action, refresh or load-more,
        // started the request.
        home_xnew_refresh.finishLoadMore();
        home_xnew_refresh.finishRefresh();
    }

    /**
     * Restarts the marquee when it has been bound; before initView the call does nothing.
     */
    public void upQuee() {
        if (home_quee_view != null) {
            home_quee_view.start();
        }
    }


}
