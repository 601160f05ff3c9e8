/*
 * Binds each goods row inside a bundle through the shared GoodsItemClass binder. It then sets
 * regmn_add's visibility, so this adapter's choice wins over whatever the binder set.
 */
package com.talravex.huaihai.main.page_home.combination;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class ComBinItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ComBinItemAdapter(List<Goods> data) {
        super(R.layout.re_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(getContext(), helper, item);
        helper.setGone(R.id.regmn_add, false);
    }
}
