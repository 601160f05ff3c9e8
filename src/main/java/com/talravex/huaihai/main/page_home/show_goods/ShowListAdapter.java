/*
 * Renders each Goods in the re_show_goods row layout, handing all binding to
 * GoodsItemClass.setNewGoodsItem with the adapter's context; ShowListView creates it with an empty
 * list that paging fills.
 */
package com.talravex.huaihai.main.page_home.show_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class ShowListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ShowListAdapter(List<Goods> data) {
        super(R.layout.re_show_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(getContext(), helper, item);
    }
}
