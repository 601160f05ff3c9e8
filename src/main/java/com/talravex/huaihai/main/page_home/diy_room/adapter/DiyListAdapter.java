/*
 * Recycler adapter that shows Goods rows in the re_diy_item layout.
 */
package com.talravex.huaihai.main.page_home.diy_room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class DiyListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public DiyListAdapter(List<Goods> data) {
        super(R.layout.re_diy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // All row binding is delegated to GoodsItemClass.setNewGoodsItem, passing the adapter's
        // context, the holder and the item.
        GoodsItemClass.setNewGoodsItem(getContext(), helper, item);
    }
}
