/*
 * Shows a two-column grid of goods for the package id carried by the HomeBanner given to
 * newInstance, loading it one page at a time. initData fetches the first page through getButHttp,
 * and each later pull-up goes through getHomeBut. Both append to stringList, which the adapter was
 * built on. Both also write the server's pageNumber and totalPage back into page and pageAll, so
 * the next request asks for page + 1. Four small helpers switch the loading and empty overlays,
 * and showing either one hides the other.
 */
package com.talravex.huaihai.main.page_home.home.flgmt;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.bean.PageList;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButNewfragment extends BaseXFragment {
    private RecyclerView but_re;
    private List<Goods> stringList;
    private HomeButNewAdapter adapter;
    private HomeBanner nav;
    /**
     * Holds the last page number the server reported. It starts at 0, so the first request asks
     * for page 1.
     */
    private int page = 0;
    /**
     * Holds the total page count from the last response. Once page reaches it, pull-up loading is
     * switched off.
     */
    private int pageAll = 0;

    private SmartRefreshLayout but_refresh;

    /**
     * Stores the banner under "OtherPosition", the key initCreate reads back. A fragment created
     * any other way keeps nav null, but initData and the load-more listener both read
     * nav.goods_package_id.
     */
    public static ButNewfragment newInstance(HomeBanner navs) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OtherPosition", navs);
        ButNewfragment fragment = new ButNewfragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            nav = (HomeBanner) bundle.getSerializable("OtherPosition");
        }

        stringList = new ArrayList<>();
        adapter = new HomeButNewAdapter(stringList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    @Override
    protected void initView() {
        super.initView();
        but_refresh = (SmartRefreshLayout) findViewById(R.id.but_refresh);
        // No pull-up load is triggered while the items do not fill the view.
        but_refresh.setEnableLoadMoreWhenContentNotFull(false);
        but_refresh.setEnableLoadMore(true);
        but_re = (RecyclerView) findViewById(R.id.but_re);
        but_re.setAdapter(adapter);
        // Uses two columns; HomeButNewAdapter treats positions 0 and 1 as the top row.
        but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        but_re.setMinimumHeight(DisplayUtil.getWindowsHeight(getActivity()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        but_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes the field page, which holds the last page loaded, so getHomeBut asks for
                // the one after it.
                getHomeBut(nav.goods_package_id, page);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading overlay stays up until a non-empty page arrives or the empty view replaces
        // it.
        showButLoadingView();
        getButHttp(nav.goods_package_id, page);
    }

    /**
     * Requests page + 1 and handles the reply the same way as getButHttp. The parameter page
     * shadows the field, which is why the field is written as ButNewfragment.this.page. For
     * example, with page 1 loaded and totalPage 3, this asks for 2, stores 2 and keeps loading
     * enabled. The next call asks for 3, stores 3, and since 3 >= 3 switches loading off.
     */
    private void getHomeBut(String goods_package_id, int page) {
        CommonApi.newBuildIndexButApi(goods_package_id, page + 1).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> responseData) {
                // Ends the pull-up spinner first, so it stops on every reply, including the early
                // return below.
                but_refresh.finishLoadMore();
                if (responseData.getCode() == 200) {
                    // An empty page shows the empty view and returns before page, pageAll or the
                    // list change, so the load-more state stays as it was.
                    if (ListUtils.isEmpty(responseData.getContent().list)) {
                        showButEmptyView();
                        return;
                    }
                    pageAll = responseData.getContent().totalPage;
                    ButNewfragment.this.page = responseData.getContent().pageNumber;
                    if (ButNewfragment.this.page >= pageAll) {
                        but_refresh.setEnableLoadMore(false);
                    } else {
                        but_refresh.setEnableLoadMore(true);
                    }
                    hideButEmptyView();
                    hideButLoadingView();
                    stringList.addAll(responseData.getContent().list);
                    // The adapter was built on stringList, so handing the same list back redraws
                    // the whole grid, appended items included.
                    adapter.setNewData(stringList);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                    showButEmptyView();
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failed call leaves page unchanged, so the next pull-up asks for the same page
                // number again.
                but_refresh.finishLoadMore();
                showButEmptyView();
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Posts the first-page query as a form map with a fixed position value and 20 items per page;
     * page 0 becomes pageNumber 1. The reply is handled as in getHomeBut, except that the spinner
     * is stopped in onFinish. An error shows the empty view after the base callback's own onError
     * handling.
     */
    public void getButHttp(String goods_package_id, int page) {
        Map<String, Object> options = new HashMap<>();
        options.put("goods_package_id", goods_package_id);
        options.put("position", "indexRecommendFor");
        options.put("pageNumber", page + 1);
        options.put("pageSize", 20);
        OKHttp.post(options, "https://shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<PageList<Goods>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<PageList<Goods>>> response) {
                if (response.body().code == 200) {
                    if (ListUtils.isEmpty(response.body().content.list)) {
                        showButEmptyView();
                        return;
                    }
                    pageAll = response.body().content.totalPage;
                    ButNewfragment.this.page = response.body().content.pageNumber;
                    if (ButNewfragment.this.page >= pageAll) {
                        but_refresh.setEnableLoadMore(false);
                    } else {
                        but_refresh.setEnableLoadMore(true);
                    }
                    hideButEmptyView();
                    hideButLoadingView();
                    stringList.addAll(response.body().content.list);
                    adapter.setNewData(stringList);
                } else {
                    CmToast.showLong(getContext(), response.body().message);
                    showButEmptyView();
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the spinner stops in either case
                // without onSuccess doing it.
                but_refresh.finishLoadMore();
            }

            @Override
            public void onError(Response<HttpRoot<PageList<Goods>>> response) {
                super.onError(response);
                showButEmptyView();
            }
        });
    }


    /**
     * Shows the loading overlay and hides the empty view; showButEmptyView does the reverse, so
     * the two are never both left visible by these helpers.
     */
    private void showButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.VISIBLE);
        hideButEmptyView();
    }

    private void hideButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.GONE);
    }

    private void showButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.VISIBLE);
        hideButLoadingView();
    }

    private void hideButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.GONE);
    }
}
