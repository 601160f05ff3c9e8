/*
 * Shows one promotion category's goods inside a GoodsListView. newInstance stores a PromTitleBean
 * in the fragment arguments, initCreate reads it back, and initView copies its label fields into a
 * GoodsWords that is handed to the list view. Child clicks on a row look up the Goods at that
 * position and pass it to GoodsItemGo for navigation. initCreate must run before initView, because
 * initView reads titleBean.
 */
package com.talravex.huaihai.main.page_home.prom.list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsListView;
import com.talravex.huaihai.main.page_home.home.bean.PromTitleBean;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class NewPromFragment extends BaseXFragment {

    /**
     * The key "PromTitleBean" must match the one read in initCreate, or titleBean stays null.
     */
    public static NewPromFragment newInstance(PromTitleBean factoryBean) {
        Bundle args = new Bundle();
        NewPromFragment fragment = new NewPromFragment();
        args.putSerializable("PromTitleBean", factoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    private PromTitleBean titleBean;

    private GoodsListView prom_list_view;

    @Override
    protected void initCreate(View root) {
        super.initCreate(root);
        Bundle arguments = getArguments();
        if (null != arguments) {
            // When there are no arguments, titleBean stays null.
            titleBean = (PromTitleBean) arguments.getSerializable("PromTitleBean");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        prom_list_view = findViewById(R.id.prom_list_view);
        // Only newCategoryLabelId and label are carried over, and they become the query settings
        // for the list view.
        GoodsWords words = new GoodsWords();
        words.newCategoryLabelId = titleBean.newCategoryLabelId;
        words.label = titleBean.label;
        prom_list_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        prom_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list, so the Goods clicked is the
                // one shown in that row.
                Goods goods = (Goods) prom_list_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(getContext(), view, goods);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_prom;
    }
}
