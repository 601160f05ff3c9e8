/*
 * Shows group-buy items (PtBean) in a three-column grid under a header area. A tap on the header
 * or on any item opens the same "/grouping" web page. iniView finds the header and the grid and
 * attaches the adapter built in iniCreate. initListener then adds click handlers to those views,
 * so it needs both to be set. setData only replaces the adapter's items and never changes
 * visibility, so an empty list still shows the header above an empty grid.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.PtBean;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomePtAdapter;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 拼团
 * </pre>
 */

public class HomePtView extends BaseXViewGroup {

    private RecyclerView pt_re;
    private HomePtAdapter adapter;

    private List<PtBean> groupPurchase;
    /**
     * Header container found in iniView; initListener makes it clickable to open the group-buy
     * page.
     */
    LinearLayout pt_top_bg;

    public HomePtView(Context context) {
        super(context);
    }

    public HomePtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomePtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        groupPurchase = new ArrayList<>();
        adapter = new HomePtAdapter(groupPurchase);
    }

    @Override
    public void iniView() {
        super.iniView();
        pt_top_bg=findViewById(R.id.pt_top_bg);
        pt_re = findViewById(R.id.pt_re);
        pt_re.setAdapter(adapter);
        pt_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        pt_re.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener filters rapid repeated taps on the header before the page opens.
        pt_top_bg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(),"/grouping");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebActivity.start(getContext(),"/grouping");
            }
        });
    }

    public void setData(List<PtBean> groupPurchase) {
        // No empty-list check here, unlike the sibling views, so the view keeps whatever
        // visibility it already has.
        this.groupPurchase = groupPurchase;
        adapter.setNewData(groupPurchase);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_pt;
    }
}
