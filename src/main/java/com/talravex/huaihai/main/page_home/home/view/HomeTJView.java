/*
 * Shows recommended goods in one horizontally scrolling row and opens the goods detail page for a
 * tapped item. iniCreate builds the adapter on an empty list, iniView attaches it and hides the
 * view, and initListener maps a tap's position back into goodsList. setData is the only place that
 * shows the view, and only for a non-empty list.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeTjAdapter;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTJView extends BaseXViewGroup {
    private RecyclerView tj_goods;
    private HomeTjAdapter adapter;
    /**
     * From iniCreate on, this field and the adapter hold the same list, because setData assigns
     * the same object to both. That is why an adapter position indexes it directly.
     */
    private List<Goods> goodsList;

    public HomeTJView(Context context) {
        super(context);
    }

    public HomeTJView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTJView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList=new ArrayList<>();
        adapter=new HomeTjAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();

        tj_goods=findViewById(R.id.tj_goods);
        tj_goods.setAdapter(adapter);
        // One span with HORIZONTAL orientation gives a single row that scrolls sideways. A
        // vertical span count of one would instead stack the goods.
        tj_goods.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));

        // Nested scrolling is off, so vertical drags over the row are left to the parent.
        tj_goods.setNestedScrollingEnabled(false);
        //默认关闭显示,数据不为空才显示
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the goods id is passed to the detail screen; the rest of the Goods object
                // stays here.
                GoodsDetailActivity.start(getContext(),goodsList.get(position).getId());
            }
        });
    }

    /**
     * Empty or null input leaves the list, visibility and adapter contents as they were, so the
     * clicks index the goods still shown.
     */
    public void setData(List<Goods> goodsList) {
        if (!ListUtils.isEmpty(goodsList)) {
            this.goodsList=goodsList;
            adapter.setNewData(goodsList);
            setVisibility(VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tj_goods;
    }
}
