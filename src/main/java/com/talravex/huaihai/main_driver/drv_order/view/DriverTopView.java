/*
 * Shows the three order-state tabs (all, paid, unpaid) in a three-column grid where exactly one is
 * checked at a time. The first tab starts checked and its title is reported at creation; after
 * that each tap on an unchecked tab moves the check there, redraws the grid and reports the new
 * title to the listener with code 100. Those titles are the strings DriverSearchView switches on.
 */
package com.talravex.huaihai.main_driver.drv_order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.CheckBean;
import com.talravex.huaihai.main_driver.drv_order.adapter.DriverTopAdapter;

import java.util.ArrayList;
import java.util.List;

public class DriverTopView extends BaseXViewGroup {
    private RecyclerView dric_top_re;
    private DriverTopAdapter adapter;
    /**
     * The tabs' state lives in these CheckBean objects, which the adapter shares, so changing
     * isCheck and calling notifyDataSetChanged redraws the grid.
     */
    private List<CheckBean> stringList;

    public DriverTopView(Context context) {
        super(context);
    }

    public DriverTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DriverTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DriverTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        stringList = new ArrayList<>();
        stringList.add(new CheckBean("全部订单"));
        stringList.add(new CheckBean("已付款"));
        stringList.add(new CheckBean("未付款"));
        stringList.get(0).isCheck = true;
        adapter = new DriverTopAdapter(stringList);
        // The initial "All orders" selection is reported here too, so a listener already set at
        // this point starts with the same state the grid shows.
        getListener().onCallback(100, stringList.get(0).check_title);
    }

    @Override
    public void iniView() {
        super.iniView();
        dric_top_re = findViewById(R.id.dric_top_re);
        dric_top_re.setAdapter(adapter);
        dric_top_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dric_top_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already checked does nothing, which avoids a repeated
                // callback and a repeated search.
                if (stringList.get(position).isCheck)
                    return;

                // Clearing every flag before setting the tapped one keeps a single tab checked.
                for (int i = 0; i < stringList.size(); i++) {
                    stringList.get(i).isCheck = false;
                }
                stringList.get(position).isCheck = true;
                DriverTopView.this.adapter.notifyDataSetChanged();

                getListener().onCallback(100, stringList.get(position).check_title);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_driv_top;
    }
}
