/*
 * Binds each Goods into a re_pers_goods row by handing all the binding work to
 * GoodsItemClass.setNewGoodsItem, so changes to how a row looks belong there.
 */
package com.talravex.huaihai.main.page_home.new_person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

public class PersListAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public PersListAdapter(List<Goods> data) {
        super(R.layout.re_pers_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {

        GoodsItemClass.setNewGoodsItem(getContext(),holder,item);

    }
}
