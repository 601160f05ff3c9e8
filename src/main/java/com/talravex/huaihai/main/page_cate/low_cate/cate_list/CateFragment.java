/*
 * Shows one tab's goods list inside CateListActivity. The GoodsWords filter travels in the
 * arguments bundle, is read back in initCreate and is handed to CateListView in initView.
 * initListener then handles taps on each row's add control and row body.
 */
package com.talravex.huaihai.main.page_cate.low_cate.cate_list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

public class CateFragment extends BaseXFragment {
    private GoodsWords words;

    private CateListView cate_list_view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_list;
    }

    public static CateFragment newInstance(GoodsWords words) {
        Bundle args = new Bundle();
        // putSerializable needs GoodsWords to be Serializable. The same key is read back in
        // initCreate.
        args.putSerializable("GoodsWords", words);
        CateFragment fragment = new CateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        if (getArguments() != null) {
            // Without arguments, words stays null, and initView passes that null to setUpData.
            // initView relies on initCreate having run first.
            words = (GoodsWords) getArguments().getSerializable("GoodsWords");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        cate_list_view = (CateListView) findViewById(R.id.cate_list_view);
        cate_list_view.setUpData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cate_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is untyped, so the row at the adapter position is cast to Goods.
                Goods goods = (Goods) cate_list_view.getAdapter().getData().get(position);
                switch (view.getId()){
                    case R.id.cate_add:
                        GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(),GoodsAddPop.setData(goods));
                        goodsAddPop.show();
                        break;
                    case R.id.cate_lyout:
                        // An id of 0 gets a toast and no detail screen. Any other id opens
                        // GoodsDetailActivity.
                        if(goods.getId()==0){
                            CmToast.showLong(getContext(),"未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(),goods.getId());
                        break;
                }
            }
        });
    }


}
