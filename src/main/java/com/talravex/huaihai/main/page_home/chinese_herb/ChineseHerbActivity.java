/*
 * Screen for the Chinese-herb area. It hosts a ChRootListView and reacts to taps on two child
 * views of its goods rows: the add control opens a GoodsAddPop for that goods item, and the row
 * layout opens GoodsDetailActivity. A goods id of 0 is treated as missing data and only shows a
 * toast.
 */
package com.talravex.huaihai.main.page_home.chinese_herb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.chinese_herb.view.ChRootListView;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

public class ChineseHerbActivity extends BaseXActivity {


    private ChRootListView ch_root_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChineseHerbActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("中药专区");
    }

    @Override
    protected void initView() {
        super.initView();
        ch_root_view = findViewById(R.id.ch_root_view);
        ch_root_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses the child-click listener, not the item listener, so only taps on children the
        // adapter registers as clickable arrive here. The adapter's data is cast to Goods, so the
        // adapter must hold Goods.
        ch_root_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) ch_root_view.getAdapter().getData().get(position);
                // Any other child id falls through the switch and does nothing.
                switch (view.getId()){
                    case R.id.chr_add:
                        // Id 0 means there is no usable goods item; returning here skips the
                        // popup.
                        if (goods.getId()==0) {
                            CmToast.showLong(ChineseHerbActivity.this, "未查询到商品信息");
                            return;
                        }
                        new GoodsAddPop(ChineseHerbActivity.this, GoodsAddPop.setData(goods)).show();
                        break;
                    case R.id.chr_lyout:
                        if (goods.getId()==0) {
                            CmToast.showLong(ChineseHerbActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(ChineseHerbActivity.this,goods.getId());
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chainese_herb;
    }
}
