/*
 * Lays out HomeEntry shortcuts in a grid and turns a tap on one into navigation through SkipTools,
 * using that entry's targetType and url. Unlike the sibling views, this one creates its adapter
 * and list in iniView, so initListener can attach the click handler only after iniView has run.
 * setData sets the column count and the entries together. The click handler reads from the same
 * list the adapter was given, so tap positions match entries. A private helper reads cached
 * ShortBean shortcuts from HomeCahe and falls back to defaults; getRe exposes the grid.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CacheData;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.cache.HomeCahe;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.common.ShortBean;
import com.talravex.huaihai.main.page_home.home.bean.HomeEntry;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeShortAdapter;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcutView extends BaseXViewGroup {

    private RecyclerView rvMenu;
    private HomeShortAdapter adapter;

    //数据
    private List<HomeEntry> shorts;


    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        rvMenu = findViewById(R.id.view_rv_menu);
        shorts = new ArrayList<>();
        // The adapter starts with an empty list and three columns; setData later supplies the
        // entries and the real column count.
        adapter = new HomeShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMenu.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes shorts, which setData always points at the list the adapter
                // shows.
                SkipTools.skipNotif(getContext(), shorts.get(position).targetType, shorts.get(position).url);
            }
        });
    }

    public void setData(List<HomeEntry> list, int column) {
        // Each call installs a new GridLayoutManager. A column value below 1 makes
        // GridLayoutManager throw IllegalArgumentException.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), column));
        this.shorts = list;
        adapter.setNewData(list);
    }

    /**
     * 读取缓存
     */
    private List<ShortBean> loadCacheData() {
        List<ShortBean> list = new ArrayList<>();
        CacheData<List<ShortBean>> cacheData = HomeCahe.getShortCut();
        // If HomeCahe has no cached entry, the list is filled from HomeCahe's default shortcuts;
        // otherwise the cached data is copied into a new list.
        if (cacheData != null) {
            list.addAll(cacheData.getData());
        } else {
            //提供一个默认数据
            list.addAll(HomeCahe.getDefaultShortCut());
        }
        return list;
    }


    /**
     * 给第三方提供控制
     */
    public RecyclerView getRe() {
        // Null before iniView has run.
        return rvMenu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }
}
