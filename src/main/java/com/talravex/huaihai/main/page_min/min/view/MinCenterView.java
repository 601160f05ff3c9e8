/*
 * Four-column grid of menu items whose data comes only from INIData.getMinCenter. The list is
 * loaded once when the view is created and again on each noteUp call, and each load replaces the
 * adapter's data. Unlike MinButView, no condition hides this view.
 */
package com.talravex.huaihai.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_min.min.INIData;
import com.talravex.huaihai.main.page_min.min.adapter.MinCenAdapter;
import com.talravex.huaihai.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinCenterView extends BaseXViewGroup {
    private RecyclerView min_cen_re;
    private MinCenAdapter adapter;
    private List<MenuItem> beanList;

    public MinCenterView(Context context) {
        super(context);
    }


    public MinCenterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public MinCenterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public MinCenterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is built around the INIData list right away, so the grid has items without
        // any later call.
        beanList = INIData.getMinCenter();
        adapter = new MinCenAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();

        this.min_cen_re = (RecyclerView) findViewById(R.id.min_cen_re);
        min_cen_re.setAdapter(adapter);
        min_cen_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off, so the grid does not scroll on its own inside an enclosing
        // scroll container.
        min_cen_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Fetches a fresh list from INIData.getMinCenter and swaps it into the adapter through
     * setNewData, replacing the earlier items.
     */
    public void noteUp(){
        beanList = INIData.getMinCenter();
        adapter.setNewData(beanList);
    }

    /**
     * Returns the adapter instance the grid is bound to.
     */
    public MinCenAdapter getMyAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_center;
    }
}
