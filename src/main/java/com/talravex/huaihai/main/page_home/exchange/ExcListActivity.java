/*
 * Shows the goods of the exchange campaign. `start` opens the screen with a plain Intent. The
 * lifecycle hooks find the list view, hand it a `GoodsWords` query and send each item-child tap,
 * with its `Goods`, to `GoodsItemGo`. `initData` and `initListener` both use `exc_goods_view`, so
 * they depend on `initView` having run first.
 */
package com.talravex.huaihai.main.page_home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsAutoListView;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class ExcListActivity extends BaseXActivity {
    private GoodsAutoListView exc_goods_view;
    private GoodsWords words;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExcListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exc_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("换购活动");
    }

    @Override
    protected void initView() {
        super.initView();
        exc_goods_view = findViewById(R.id.exc_goods_view);
    }

    @Override
    protected void initData() {
        super.initData();
        words = new GoodsWords();
        // The same value 15 goes into both fields, and `setData` gives the whole query object to
        // the list view, which decides what to load from it.
        words.columnType = 15;
        words.customizedLabel = 15;
        exc_goods_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();

        exc_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, so the cast assumes that
                // every entry in it is a `Goods`.
                Goods goods = (Goods) exc_goods_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(ExcListActivity.this, view, goods);
            }
        });
    }
}
