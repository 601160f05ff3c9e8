/*
 * Binds Goods items to rows built from re_goods_list and hands the filling of each row to
 * GoodsItemClass.setNewGoodsItem, together with the adapter's context.
 */
package com.talravex.huaihai.main.page_home.goods_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(List<Goods> datas) {
        super(R.layout.re_goods_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        GoodsItemClass.setNewGoodsItem(getContext(), holder, item);
    }
}
