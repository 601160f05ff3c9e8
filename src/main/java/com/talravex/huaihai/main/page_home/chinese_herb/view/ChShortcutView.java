/*
 * Shows shortcut HomeBanner items in a horizontal row paired with a ScrollZyBar, and opens an
 * item's target when it is tapped. iniCreate builds the adapter, iniView attaches it, and
 * initListener registers click and scroll listeners on both, so those two must run first. Each
 * scroll of the row calls srollX on the bar, and setData hands the row to the bar with
 * setRecycleView.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.chinese_herb.adapter.ChShortAdapter;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 中医馆快捷导航
 */
public class ChShortcutView extends BaseXViewGroup {

    private ScrollZyBar view_ch_scroll;
    private RecyclerView view_ch_short;

    private ChShortAdapter adapter;

    /**
     * Replaced by setData so click positions index the same list the adapter shows.
     */
    private List<HomeBanner> shortList;

    public ChShortcutView(Context context) {
        super(context);
    }

    public ChShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        shortList = new ArrayList<>();
        adapter = new ChShortAdapter(shortList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_ch_scroll = findViewById(R.id.view_ch_scroll);
        view_ch_short = findViewById(R.id.view_ch_short);
        view_ch_short.setAdapter(adapter);
        view_ch_short.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        view_ch_short.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field at click time, so it sees the list set by the latest non-empty
                // setData.
                SkipTools.newSkipAdv(getContext(), shortList.get(position));
            }
        });
        view_ch_short.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar comes from the layout lookup; the null check skips the call if the
                // layout has no such view.
                if (view_ch_scroll != null) {
                    view_ch_scroll.srollX();
                }
            }
        });
    }

    public void setData(List<HomeBanner> re_list) {
        // A null or empty list clears the adapter and hides the row. shortList keeps its old
        // items, but with no rows nothing can be clicked.
        if (null == re_list || ListUtils.isEmpty(re_list)) {
            adapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.shortList = re_list;
            adapter.setNewData(re_list);
            // Runs on every non-empty setData, linking the bar to the row once it has data.
            view_ch_scroll.setRecycleView(view_ch_short);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_short;
    }
}
