/*
 * Shows recommended goods in a two-column grid on the home page and supports paged loading driven
 * by a SmartRefreshLayout. simpleRequestData takes one page of results. It replaces the list on
 * page 1 or lower and appends otherwise, and it turns load-more on or off by comparing the page
 * with the page count. Tapping an item's body opens its detail page, while its add control opens
 * GoodsAddPop for that item.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.main.page_home.home.flgmt.HomeButNewAdapter;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 推荐商品列表
 */
public class HomeButTjListView extends BaseXViewGroup {
    private RecyclerView tjbut_re;
    private List<Goods> itemList;
    private HomeButNewAdapter adapter;

    public HomeButTjListView(Context context) {
        super(context);
    }

    public HomeButTjListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTjListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeButTjListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeButNewAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        tjbut_re = findViewById(R.id.tjbut_re);
        tjbut_re.setAdapter(adapter);
        tjbut_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the grid moves with the enclosing page instead of scrolling
        // on its own.
        tjbut_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = itemList.get(position);
                switch (view.getId()) {
                    case R.id.home_but_lyout:
                        // An id of 0 is treated as no goods: a long toast is shown and no detail
                        // page opens.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    case R.id.home_but_add:
                        GoodsAddPop pop = new GoodsAddPop(getContext(), GoodsAddPop.setData(goods));
                        pop.show();
                        break;
                }
            }
        });
    }

    /**
     * Last page number passed to simpleRequestData; it starts at 0 before any load.
     */
    private int page = 0;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public HomeButNewAdapter getAdapter() {
        return adapter;
    }

    /**
     * @param data        返回值
     * @param page        当前页码
     * @param pageCount   最大页码
     * @param smartRefres 刷新控件
     */
    public void simpleRequestData(List data, int page, int pageCount, SmartRefreshLayout smartRefres) {
        // Null data clears the grid and returns before page or load-more are touched.
        if (null == data) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        this.page = page;

        // Load-more is turned off once the last page is reached: page 3 with pageCount 3 turns it
        // off, page 2 of 3 keeps it on.
        if (page >= pageCount) {
            smartRefres.setEnableLoadMore(false);
        } else {
            smartRefres.setEnableLoadMore(true);
        }
        // Page 1 or lower is a fresh load, so old items are cleared before the new ones are added.
        if (page <= 1) {
            adapter.getData().clear();
            adapter.addData(data);
        } else {
            adapter.addData(data);
        }
    }
}
