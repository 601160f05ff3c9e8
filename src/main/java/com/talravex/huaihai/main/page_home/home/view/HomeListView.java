/*
 * Shows goods as a single-column vertical list on the home page and hands every child-view tap to
 * GoodsItemGo, along with the tapped view and its goods item. iniCreate creates goodsList and the
 * HomeButAdapter over it, which iniView and initListener then use, so it has to run first. The
 * click handler reads goodsList by adapter position, while addList and setList rewrite it.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeButAdapter;
import com.talravex.huaihai.tools.item.GoodsItemGo;

import java.util.ArrayList;
import java.util.List;

public class HomeListView extends BaseXViewGroup {


    private RecyclerView hbut_re;
    private List<Goods> goodsList;
    private HomeButAdapter adapter;

    public HomeListView(Context context) {
        super(context);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        adapter = new HomeButAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        hbut_re = findViewById(R.id.hbut_re);
        // Same view_home_but layout and hbut_re id as the grid variant; only the layout manager
        // below differs, giving one item per row.
        hbut_re.setAdapter(adapter);
        hbut_re.setLayoutManager(new LinearLayoutManager(getContext()));
        hbut_re.setNestedScrollingEnabled(false);
        hbut_re.setItemViewCacheSize(200);
        hbut_re.setHasFixedSize(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = goodsList.get(position);
                // Every child id goes to the same call; the view itself is handed over together
                // with the goods item.
                GoodsItemGo.goods_start_go(getContext(), view, goods);

            }
        });
    }

    public void addList(List<Goods> adds) {
        // Changes whichever list goodsList points to, which after setList is the caller's list.
        // notifyDataSetChanged redraws all rows.
        goodsList.addAll(adds);
        adapter.notifyDataSetChanged();
    }


    /**
     * 设置数据
     */
    public void setList(List<Goods> goodsList) {
        // The field and the adapter point at the same caller list, so positions from clicks index
        // the data on screen.
        this.goodsList = goodsList;
        adapter.setNewData(goodsList);
    }

    public HomeButAdapter getAdapter() {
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
