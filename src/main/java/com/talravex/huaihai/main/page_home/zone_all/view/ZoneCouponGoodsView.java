/*
 * Paged list of discounted goods, shown in a RecyclerView inside a host SmartRefreshLayout. The
 * host must call setFragment and setSmartRefreshLayout before loading. refresh, refreshLoading and
 * simpleRequestData return early without a fragment, and result handling drives the refresh layout
 * directly. refreshLoading and refresh restart at page 1, the first with the fragment's loading
 * view, and load-more asks for page + 1. Each response from getOnCondition goes to
 * simpleRequestData, which records the page, switches load-more on or off and either replaces or
 * appends rows. Tapping a child view in a row opens that goods item through GoodsItemGo.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneGoodsAdapter;
import com.talravex.huaihai.tools.item.GoodsItemGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部优惠商品
 */
public class ZoneCouponGoodsView extends BaseXViewGroup {

    private RecyclerView view_zog_re;
    private List<Goods> itemList;//商品数据集
    private ZoneGoodsAdapter adapter;//商品适配器
    private GoodsWords words;//过滤条件
    /**
     * Last page loaded; requests ask for page + 1, so the first request is page 1.
     */
    private int page = 0;//当前页

    private BaseXFragment xFragment;
    /**
     * Set by the host; hideLoading and simpleRequestData call it without a null check, so it must
     * be set whenever xFragment is.
     */
    private SmartRefreshLayout smartRefreshLayout;

    public ZoneCouponGoodsView(Context context) {
        super(context);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new ZoneGoodsAdapter(itemList);
        words = new GoodsWords();
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zog_re = findViewById(R.id.view_zog_re);
        view_zog_re.setAdapter(adapter);
        view_zog_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list does not pass its scrolls on to an enclosing
        // scrolling parent.
        view_zog_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_goods;
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList, the list the adapter was built on.
                Goods go = itemList.get(position);
                GoodsItemGo.goods_start_go(getContext(), view, go);
            }
        });
    }

    /**
     * Returns the last page number the server reported, which is 0 before any response and after a
     * reset.
     */
    public int getPage() {
        return page;
    }

    public ZoneGoodsAdapter getAdapter() {
        return adapter;
    }

    public void setFragment(BaseXFragment f) {
        xFragment = f;
    }

    /**
     * 过滤条件
     */
    public void setGoodsWords(GoodsWords words) {
        this.words = words;
    }

    /**
     * 需要设置刷新
     */
    public void setSmartRefreshLayout(SmartRefreshLayout s) {
        this.smartRefreshLayout = s;
        s.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page; page is only advanced when the response arrives.
                getOnCondition(page + 1);
            }
        });
    }

    /**
     * 隐藏刷新
     */
    public void hideLoading() {
        // Without a fragment nothing is finished, including the refresh layout's refresh and
        // load-more indicators.
        if (xFragment == null) return;
        xFragment.hideLoadingView();
        // Both finish calls run after every response, because one handler serves both refresh and
        // load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 刷新加载
     */
    public void refreshLoading() {
        if (xFragment == null) return;
        // page is reset and then pre-incremented, so the request is always for page 1.
        page = 0;
        xFragment.showLoadingView();
        getOnCondition(++page);
    }

    /**
     * Same reset to page 1 as refreshLoading, but without showing the fragment's loading view.
     */
    public void refresh() {
        if (xFragment == null) return;
        page = 0;
        getOnCondition(++page);
    }

    private void simpleRequestData(List list, int patge, int total) {
        if (xFragment == null) return;
        // A null list clears the rows but leaves page and the load-more setting unchanged.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // page takes the server's pageNumber, so the next load-more asks for one past it.
        page = patge;
        // For example, page 3 of 3 turns load-more off, while page 2 of 3 keeps it on.
        if (patge >= total) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // Page 1 or lower replaces the rows, so a refresh drops the old data; later pages are
        // appended.
        if (patge <= 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * Stores the new filter and reloads from page 1 with the loading view shown.
     */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }

    private void getOnCondition(int p) {
        CommonApi.buildCouponGoodsList(p).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
                // On failure page stays unchanged, so the next load-more asks for the same page
                // again.
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> response) {
                hideLoading();
                // Only a 200 code updates the rows; any other code just stops the indicators.
                if (response.getCode() == 200) {
                    simpleRequestData(response.getContent().list, response.getContent().pageNumber, response.getContent().totalPage);
                }
            }
        });
    }

}
