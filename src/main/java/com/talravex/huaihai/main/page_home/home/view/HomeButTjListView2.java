/*
 * Shows recommended goods in a two-column grid, like HomeButTjListView but without click handling.
 * Callers fill it with setList and addList and track paging through the page field, which this
 * view only stores.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.flgmt.HomeButNewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 推荐商品列表2
 */
public class HomeButTjListView2 extends BaseXViewGroup {
    private RecyclerView tjbut_re;
    private List<Goods> itemList;
    private HomeButNewAdapter adapter;

    public HomeButTjListView2(Context context) {
        super(context);
    }

    public HomeButTjListView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTjListView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeButTjListView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeButNewAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        tjbut_re = findViewById(R.id.tjbut_re);
        tjbut_re.setAdapter(adapter);
        tjbut_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the grid moves with the enclosing page.
        tjbut_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }


    private int page = 0;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Appends to whatever list itemList holds now, which after setList is the caller's own list,
     * then redraws every row.
     */
    public void addList(List<Goods> list){
        itemList.addAll(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list by reference and gives it to the adapter, so later addList calls add
     * to that same list.
     */
    public void setList(List<Goods> list){
        itemList = list;
        adapter.setNewData(itemList);
    }

    public HomeButNewAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe() {
        return tjbut_re;
    }
}
