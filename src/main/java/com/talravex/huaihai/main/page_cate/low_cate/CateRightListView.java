/*
 * Shows the selected category's sub-categories in a three-column grid drawn by CateRightAdapter.
 * Like the left list, it fetches nothing itself: setCateData stores a list and calls refresh.
 * httpRequestData hands that list to simpleRequestData. Tapping the empty view reloads through
 * refreshLoading.
 */
package com.talravex.huaihai.main.page_cate.low_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.main.page_cate.low_cate.adapter.CateRightAdapter;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CateRightListView extends BaseLitsViewGroup {
    private List<CateBean> cateBeanList;

    public CateRightListView(Context context) {
        super(context);
    }

    public CateRightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateRightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CateRightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // Cells fill rows left to right, so seven sub-categories take three rows of 3, 3 and 1
        // cells.
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected View setEmptyView() {
        return getEmpView();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CateRightAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {

        // The page number is unused, so there is no paging. Every load passes the whole stored
        // list.
        simpleRequestData(cateBeanList,0,0);
    }

    public void setCateData(List<CateBean> cateBeanList){
        // The stored list is replaced as a whole. NewCateFragment calls this with the first
        // category's subList after loading, and again with the tapped category's subList on each
        // left-hand tap.
        this.cateBeanList = cateBeanList;
        refresh();
    }

    private View getEmpView() {
        View emptyView = View.inflate(getContext(), R.layout.xnull_empty_view, null);
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CateRightListView.this.refreshLoading();
            }
        });
        return emptyView;
    }
}
