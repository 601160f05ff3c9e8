/*
 * Binds goods rows in the re_zone_goods layout; all field binding is delegated to
 * GoodsItemClass.setNewGoodsItem, which receives the context, holder and item, so changing how a
 * goods row looks happens there.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class ZoneGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ZoneGoodsAdapter(List<Goods> data) {
        super(R.layout.re_zone_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(mContext, helper, item);
    }
}
