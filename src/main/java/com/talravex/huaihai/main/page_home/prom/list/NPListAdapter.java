/*
 * Binds a list of Goods to the re_goods_list row layout, handing each row's holder and item to
 * GoodsItemClass.setNewGoodsItem so the shared goods-row drawing does the work.
 */
package com.talravex.huaihai.main.page_home.prom.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class NPListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public NPListAdapter(List<Goods> data) {
        // The data list passed in becomes the adapter's backing list.
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Goods data) {
        GoodsItemClass.setNewGoodsItem(getContext(), helper, data);
    }
}
