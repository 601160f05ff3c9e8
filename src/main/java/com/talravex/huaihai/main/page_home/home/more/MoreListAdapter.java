/*
 * Adapts Goods to the re_goods_list row and leaves all field binding to
 * GoodsItemClass.setNewGoodsItem, which gets the adapter's context, the holder and the item.
 */
package com.talravex.huaihai.main.page_home.home.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public MoreListAdapter(List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        tyListSet(helper, item);
    }

    private void tyListSet(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(getContext(), helper, item);
    }
}
