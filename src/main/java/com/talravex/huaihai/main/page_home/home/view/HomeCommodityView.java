/*
 * Shows home-page goods grouped by category: a single horizontal row of category tabs on top and a
 * four-column goods grid below it for the selected tab. The selected tab is tracked both by index
 * and by each HomeBanner's isCheck flag. Selecting a tab moves the flag, updates index and points
 * goodsList at that tab's list, which both the grid adapter and its click handler read. The more
 * button opens the ad for the tab at index, and setData resets the selection to the first tab.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeCommButAdapter;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeCommTopAdapter;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 首页 - 分类商品 入口
 */
public class HomeCommodityView extends BaseXViewGroup {
    private RecyclerView comm_top_re;
    private List<HomeBanner> topList;
    private HomeCommTopAdapter topAdapter;
    private RecyclerView comm_but_re;
    private List<Goods> goodsList;
    private HomeCommButAdapter butAdapter;
    private LinearLayout comm_more;
    /**
     * Position of the selected tab in topList; setData resets it to 0 and the more button reads
     * it.
     */
    private int index = 0;

    public HomeCommodityView(Context context) {
        super(context);
    }

    public HomeCommodityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCommodityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCommodityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        topList = new ArrayList<>();
        topAdapter = new HomeCommTopAdapter(topList);
        goodsList = new ArrayList<>();
        butAdapter = new HomeCommButAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        comm_more = findViewById(R.id.comm_more);
        comm_top_re = findViewById(R.id.comm_top_re);
        comm_but_re = findViewById(R.id.comm_but_re);
        comm_top_re.setAdapter(topAdapter);
        // A one-row staggered grid laid out horizontally, so the tabs scroll sideways in a single
        // line.
        comm_top_re.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL));
        comm_top_re.setNestedScrollingEnabled(false);
        comm_but_re.setAdapter(butAdapter);
        comm_but_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        comm_but_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 已经点击
                if (topList.get(position).isCheck) return;
                // Every flag is cleared first so that only the tapped tab ends up marked.
                for (HomeBanner bean : topList) {
                    bean.isCheck = false;
                }

                index = position;
                topList.get(index).isCheck = true;
                // goodsList is pointed at the tab's own list, so the goods click handler resolves
                // positions against the list the grid now shows.
                goodsList = topList.get(index).list;
                topAdapter.notifyDataSetChanged();
                butAdapter.setNewData(goodsList);
            }
        });
        butAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resolves the tapped goods in goodsList, which was set from the selected tab.
                GoodsDetailActivity.start(getContext(), goodsList.get(position).getId());
            }
        });

        comm_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the ad of the selected tab, using index rather than isCheck.
                SkipTools.newSkipAdv(getContext(), topList.get(index));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_comm;
    }

    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Selection restarts at the first tab, and only that entry's isCheck is set here.
            index = 0;
            list.get(0).isCheck = true;
            topList = list;
            topAdapter.setNewData(topList);
            // The grid shows the first tab's goods: with three tabs, tab 0's list stays shown
            // until another tab is tapped.
            goodsList = topList.get(index).list;
            butAdapter.setNewData(goodsList);
        }
    }
}
