/*
 * Shows HomeBanner entries in a two-column grid, and hides it until a non-empty list arrives.
 * iniCreate builds the adapter around an empty list, and iniView attaches that adapter to the
 * RecyclerView from the inflated layout. setData replaces the adapter's items and switches the
 * whole view's visibility.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomePromAdapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 积分兑换商品
 * </pre>
 */

public class HomePromView extends BaseXViewGroup {
    private RecyclerView view_prom_re;
    private List<HomeBanner> floorList;
    private HomePromAdapter adapter;

    public HomePromView(Context context) {
        super(context);
    }

    public HomePromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomePromView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter must exist before iniView runs, because iniView attaches it to the grid as
        // soon as it finds the RecyclerView.
        floorList = new ArrayList<>();
        adapter = new HomePromAdapter(floorList);
        //默认关闭
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_prom_re = findViewById(R.id.view_prom_re);
        view_prom_re.setAdapter(adapter);
        view_prom_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With nested scrolling off, the grid does not scroll by itself inside a scrolling parent;
        // the parent scrolls the content.
        view_prom_re.setNestedScrollingEnabled(false);
    }

    public void setData(List<HomeBanner> list) {
        // A null or empty list hides the view and leaves the adapter's old items in place, where
        // they stay hidden.
        if (ListUtils.isEmpty(list)) {
            //数据为空,关闭显示.
            setVisibility(GONE);
            return;
        }
        //显示容器
        setVisibility(VISIBLE);
        // After this line the field and the adapter refer to the same list object.
        this.floorList = list;
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_prom;
    }

}
