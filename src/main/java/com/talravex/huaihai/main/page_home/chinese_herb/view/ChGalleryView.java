/*
 * Shows gallery sections in a two-column grid and hides itself when there are none. iniCreate
 * builds the adapter over an empty list and iniView attaches it, so iniCreate must run first.
 * setData then swaps the adapter's data and toggles visibility.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.chinese_herb.adapter.ChGalleryAdapter;
import com.talravex.huaihai.main.page_home.chinese_herb.bean.ChGalleryBean;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 中医馆上下画廊
 */
public class ChGalleryView extends BaseXViewGroup {

    private RecyclerView view_chgall_re;
    private ChGalleryAdapter adapter;

    private List<ChGalleryBean> list;

    public ChGalleryView(Context context) {
        super(context);
    }

    public ChGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChGalleryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        list = new ArrayList<>();
        adapter = new ChGalleryAdapter(list);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_chgall_re = findViewById(R.id.view_chgall_re);
        view_chgall_re.setAdapter(adapter);
        view_chgall_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With nested scrolling off, the grid does not scroll by itself inside the outer list, and
        // drags go to the enclosing list.
        view_chgall_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    public void setData(List<ChGalleryBean> re_list) {
        // Null and empty lists are handled alike: the adapter gets a new empty list and the view
        // is hidden, so old sections never stay on screen.
        if (null == re_list || ListUtils.isEmpty(re_list)) {
            adapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.list = re_list;
            adapter.setNewData(re_list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_gall_view;
    }
}
