/*
 * Shows recommended HomeBanner items in a vertical list with nested scrolling off, and hides
 * itself while there is nothing to show. The adapter is created over an empty list in iniCreate
 * and attached in iniView, so iniView must run after it. setData replaces the adapter's data, and
 * getRe gives callers the inner RecyclerView.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.chinese_herb.adapter.ChRecoAdapter;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 中医馆推荐
 */
public class ChRecoView extends BaseXViewGroup {

    private RecyclerView view_ch_reco_list;

    private ChRecoAdapter adapter;

    private List<HomeBanner> beanList;

    public ChRecoView(Context context) {
        super(context);
    }

    public ChRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChRecoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new ChRecoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_ch_reco_list = findViewById(R.id.view_ch_reco_list);
        view_ch_reco_list.setAdapter(adapter);
        view_ch_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, vertical drags go to the enclosing list instead of this one.
        view_ch_reco_list.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    public void setData(List<HomeBanner> re_list) {
        // A null or empty list hides the view and gives the adapter a new empty list. Otherwise
        // the view is shown and the adapter takes re_list itself.
        if (null == re_list || ListUtils.isEmpty(re_list)) {
            adapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.beanList = re_list;
            adapter.setNewData(re_list);
        }
    }

    public RecyclerView getRe() {
        return view_ch_reco_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_reco_list;
    }
}
