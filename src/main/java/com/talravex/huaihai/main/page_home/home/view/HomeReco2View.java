/*
 * Shows HomeBanner entries as a vertical list through HomeReco2Adapter, and keeps the view hidden
 * until setData gets a non-empty list. iniCreate builds the adapter on an empty list. iniView
 * attaches it with a linear layout manager and hides the view. getRe gives callers the
 * RecyclerView so they can adjust it further.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeReco2Adapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 推荐view ?
 * </pre>
 */

public class HomeReco2View extends BaseXViewGroup {
    private RecyclerView view_reco_list;
    private HomeReco2Adapter adapter;
    private List<HomeBanner> beanList;

    public HomeReco2View(Context context) {
        super(context);
    }

    public HomeReco2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeReco2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeReco2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeReco2Adapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not scroll by itself; the enclosing container
        // does the scrolling.
        view_reco_list.setNestedScrollingEnabled(false);
        //默认关闭显示,数据不为空才显示
        setVisibility(GONE);
    }


    public void setData(List<HomeBanner> list) {
        // Null or empty input hides the view without clearing the adapter. The next non-empty call
        // replaces those items before it shows the view again.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        this.beanList = list;
        // The data is swapped before the view becomes visible, so old rows are never shown.
        adapter.setNewData(list);
        setVisibility(VISIBLE);
    }

    /**
     * Returns null if called before iniView has looked up the list.
     */
    public RecyclerView getRe() {
        return view_reco_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco2_list;
    }
}
