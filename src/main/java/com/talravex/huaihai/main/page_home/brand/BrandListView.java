/*
 * Shows brand units in a three-column grid, built on BaseLitsViewGroup. It does no loading of its
 * own: httpRequestData is empty and isErr always reports false. Data arrives only through setList,
 * which passes the items to simpleRequestData.
 */
package com.talravex.huaihai.main.page_home.brand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.common.HomeUnit;

import java.util.ArrayList;
import java.util.List;

public class BrandListView extends BaseLitsViewGroup {

    public BrandListView(Context context) {
        super(context);
    }

    public BrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // Three columns; each HomeUnit fills one cell.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        return manager;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        BrandListAdapter listAdapter = new BrandListAdapter(new ArrayList<>());
        return listAdapter;
    }

    @Override
    protected void httpRequestData(int page) {}

    @Override
    protected boolean isErr() {
        return false;
    }

    /**
     * Called by the owning screen with items it has already fetched. Turning off nested scrolling
     * lets an enclosing scroll container handle flings instead of the grid.
     */
    public void setList(List<HomeUnit> items) {
        simpleRequestData(items, 0, 0);
        getRecy().setNestedScrollingEnabled(false);
    }
}
