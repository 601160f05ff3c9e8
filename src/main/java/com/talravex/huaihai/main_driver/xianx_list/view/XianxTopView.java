/*
 * Builds a horizontal tab strip of three order filters (all orders, paid, unpaid), with the first
 * one selected. iniCreate creates the list and adapter and reports the initial title to the
 * listener. iniView then binds that adapter to the RecyclerView with a CenterLayoutManager.
 * Callers drive selection through seletTitle and scrolling through setSmoothScrollToPosition, and
 * can reach the list, adapter and manager directly.
 */
package com.talravex.huaihai.main_driver.xianx_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.CheckBean;
import com.talravex.huaihai.main_driver.xianx_list.adapter.XianxTopAdapter;
import com.talravex.huaihai.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class XianxTopView extends BaseXViewGroup {
    private RecyclerView xianx_top_re;
    private XianxTopAdapter adapter;
    private CenterLayoutManager centerLayoutManager;
    private List<CheckBean> checkList;

    public XianxTopView(@NonNull Context context) {
        super(context);
    }

    public XianxTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XianxTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XianxTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_xianx_top;
    }

    /**
     * Must run before iniView, which attaches the adapter created here; the listener receives code
     * 100 with the title of the tab just marked checked.
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        checkList = new ArrayList<>();
        checkList.add(new CheckBean("全部订单"));
        checkList.add(new CheckBean("已付款"));
        checkList.add(new CheckBean("未付款"));
        checkList.get(0).isCheck = true;
        adapter = new XianxTopAdapter(checkList);
        getListener().onCallback(100, checkList.get(0).check_title);
    }

    @Override
    public void iniView() {
        super.iniView();
        xianx_top_re = findViewById(R.id.xianx_top_re);
        xianx_top_re.setAdapter(adapter);
        // Horizontal and not reversed, so index 0 sits at the left.
        centerLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        xianx_top_re.setLayoutManager(centerLayoutManager);
        xianx_top_re.setNestedScrollingEnabled(false);
    }

    public XianxTopAdapter getAdapter() {
        return adapter;
    }

    public List<CheckBean> getList() {
        return checkList;
    }

    public CenterLayoutManager getManager() {
        return centerLayoutManager;
    }

    public void setSmoothScrollToPosition(int position) {
        // A fresh empty RecyclerView.State is passed since none is kept; position must be a valid
        // adapter index.
        centerLayoutManager.smoothScrollToPosition(xianx_top_re, new RecyclerView.State(), position);
    }

    /**
     * Clears every flag before setting one, so exactly one tab is checked; an out-of-range
     * position throws after the flags are already cleared, leaving none checked.
     * notifyDataSetChanged then redraws all three items.
     */
    public void seletTitle(int position) {
        for (int i = 0; i < checkList.size(); i++) {
            checkList.get(i).isCheck = false;
        }
        checkList.get(position).isCheck = true;
        adapter.notifyDataSetChanged();
    }
}
