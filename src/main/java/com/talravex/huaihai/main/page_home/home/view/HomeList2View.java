/*
 * Shows goods in a two-column grid on the home page and routes taps on each cell's add button and
 * body. iniCreate builds goodsList and the HomeBut2Adapter around it. iniView attaches that
 * adapter to the RecyclerView, and initListener hooks the child-click handler onto it, so
 * iniCreate has to run before both. goodsList is the shared state: the click handler indexes it by
 * adapter position while addList and setList change it, so it must stay the same data the adapter
 * shows.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeBut2Adapter;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeList2View extends BaseXViewGroup {

    /**
     * Grid found in view_home_but; it is null until iniView runs, so getRe returns null before
     * that.
     */
    private RecyclerView hbut_re;

    private List<Goods> goodsList;
    private HomeBut2Adapter adapter;

    public HomeList2View(Context context) {
        super(context);
    }

    public HomeList2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeList2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeList2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        adapter = new HomeBut2Adapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        hbut_re = findViewById(R.id.hbut_re);
        hbut_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With nested scrolling off, the grid takes no part in nested scrolling with its parent.
        // The 200-view cache and fixed size keep already bound rows around.
        hbut_re.setNestedScrollingEnabled(false);
        hbut_re.setItemViewCacheSize(200);
        hbut_re.setHasFixedSize(true);
        hbut_re.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so it is only valid while goodsList holds
                // exactly the adapter's data.
                Goods goods = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.home_but_add:
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        break;
                    case R.id.home_but_lyout:
                        // An id of 0 counts as no product: a long toast is shown instead of
                        // opening the detail page.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                        } else {
                            GoodsDetailActivity.start(getContext(), goods.getId());
                        }
                        break;
                }
            }
        });
    }


    public void addList(List<Goods> adds) {
        // Appends in place and redraws every row. After setList this is the caller's own list, so
        // that list grows too, and a null argument throws from addAll.
        goodsList.addAll(adds);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setList(List<Goods> goodsList) {
        // Keeps the caller's list itself rather than a copy, so the click handler indexes the same
        // list that is handed to the adapter.
        this.goodsList = goodsList;
        adapter.setNewData(goodsList);
    }

    public HomeBut2Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe() {
        return hbut_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }
}
