/*
 * Screen for the new-user special-price goods list. start() launches it, and initView binds the
 * PersListView and starts its first load. initListener then attaches a child-click handler to that
 * list's adapter, which relies on pers_list_view already being bound.
 */
package com.talravex.huaihai.main.page_home.new_person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class NewPersActivity extends BaseXActivity {

    private PersListView pers_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPersActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("新人特价");
    }

    @Override
    protected void initView() {
        super.initView();
        pers_list_view = findViewById(R.id.pers_list_view);
        pers_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        pers_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds Goods because the
                // list's adapter is a PersListAdapter.
                Goods goods = (Goods) pers_list_view.getAdapter().getData().get(position);
                // The tapped child view is passed along with the goods item.
                GoodsItemGo.goods_start_go(NewPersActivity.this, view, goods);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pers;
    }
}
