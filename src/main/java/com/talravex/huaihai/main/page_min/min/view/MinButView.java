/*
 * Grid of menu items, four per row, in a RecyclerView with nested scrolling turned off. The
 * adapter is built once in iniCreate over an empty list. setData later either hides the whole view
 * or fills the adapter from INIData.getMinBut, depending on UserTool.isYwy. getQtAdapter returns
 * that same adapter to callers.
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
import com.talravex.huaihai.main.page_min.min.adapter.MinButAdapter;
import com.talravex.huaihai.main.page_min.min.bean.MenuItem;
import com.talravex.huaihai.manage.UserTool;

import java.util.ArrayList;
import java.util.List;

public class MinButView extends BaseXViewGroup {
    private RecyclerView min_but_re;
    private MinButAdapter adapter;
    private List<MenuItem> beanList;

    public MinButView(Context context) {
        super(context);
    }


    public MinButView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public MinButView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public MinButView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter starts with an empty list, and items appear only after setData supplies
        // them.
        beanList = new ArrayList<>();
        adapter = new MinButAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        this.min_but_re = (RecyclerView) findViewById(R.id.min_but_re);
        min_but_re.setAdapter(adapter);
        min_but_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid does not scroll on its own inside an enclosing
        // scroll container.
        min_but_re.setNestedScrollingEnabled(false);
    }

    public void setData() {
        // When UserTool.isYwy() is true, the view becomes GONE and the adapter keeps whatever data
        // it already had.
        if (UserTool.isYwy()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // beanList is replaced by the list from INIData and handed to setNewData; it is not
            // merged into the earlier items.
            beanList = INIData.getMinBut();
            adapter.setNewData(beanList);
        }

    }

    /**
     * Returns the adapter instance the grid is bound to, so changes made through it show in the
     * grid.
     */
    public MinButAdapter getQtAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_but;
    }
}
