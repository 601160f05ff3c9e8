/*
 * Binds each `Goods` of a campaign to the `re_full_goods_add` row layout and leaves all field
 * filling to `GoodsItemClass.setNewGoodsItem`.
 */
package com.talravex.huaihai.main.page_home.full_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

/**
 * 满赠
 */
public class FullDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public FullDelAdapter(List<Goods> dataList) {
        super(R.layout.re_full_goods_add, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(getContext(), helper, item);
    }

}
