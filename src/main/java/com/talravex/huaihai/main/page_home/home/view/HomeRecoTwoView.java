/*
 * Shows HomeDiyTitle entries as a vertical list through HomeRecoTwoAdapter, inflated from
 * view_reco_two_list. iniCreate creates the adapter on an empty list. iniView attaches it and
 * starts the view as GONE. setData is the only place that makes the view visible again, and only
 * for non-empty input. getRe exposes the RecyclerView to callers.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeRecoTwoAdapter;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeDiyTitle;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 推荐view,不可改样式
 * </pre>
 */

public class HomeRecoTwoView extends BaseXViewGroup {
    private RecyclerView view_reco_list;
    private HomeRecoTwoAdapter adapter;
    private List<HomeDiyTitle> beanList;

    public HomeRecoTwoView(Context context) {
        super(context);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeRecoTwoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off nested scrolling makes the list measure and scroll as part of its parent,
        // not as a separate scroller.
        view_reco_list.setNestedScrollingEnabled(false);
        //默认关闭显示,数据不为空才显示
        setVisibility(GONE);
    }


    public void setData(List<HomeDiyTitle> list) {
        // A null or empty list hides the block; the adapter keeps its previous rows until a
        // non-empty call replaces them.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        this.beanList = list;
        // The rows are replaced before visibility changes, so the block appears with the new data
        // already bound.
        adapter.setNewData(list);
        setVisibility(VISIBLE);
    }

    public RecyclerView getRe() {
        // Still null before iniView has run, so callers should use it only after the layout is set
        // up.
        return view_reco_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_two_list;
    }
}
