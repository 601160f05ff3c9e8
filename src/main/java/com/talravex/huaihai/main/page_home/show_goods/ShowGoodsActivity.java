/*
 * Opens a titled screen whose ShowListView loads goods filtered by a fixed customizedLabel, and
 * sends taps on an item's child views to GoodsItemGo.goods_start_go with that item. The
 * child-click handler reads show_list_view and its adapter, so it relies on initView having found
 * the view first.
 */
package com.talravex.huaihai.main.page_home.show_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class ShowGoodsActivity extends BaseXActivity {

    private ShowListView show_list_view;

    /**
     * Starts with no extras, because the screen's filter is fixed in initView.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ShowGoodsActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("跨境专区");
    }

    @Override
    protected void initView() {
        super.initView();
        show_list_view = (ShowListView) findViewById(R.id.show_list_view);

        // Only customizedLabel is set and other GoodsWords fields keep their defaults; because
        // words is non-null, setData also starts the first load.
        GoodsWords words = new GoodsWords();
        words.customizedLabel = 54;
        show_list_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        show_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) show_list_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(ShowGoodsActivity.this, view, goods);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_goods;
    }
}
