/*
 * Shows Goods in re_home_but rows but leaves all binding to GoodsItemClass.setNewGoodsItem, which
 * receives the adapter's context, the holder and the item; any view id that helper looks up has to
 * exist in this layout.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemClass;

import java.util.List;

@SuppressWarnings("all")
public class HomeButAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public HomeButAdapter(List<Goods> data) {
        super(R.layout.re_home_but,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        tyListSet(helper,item);
    }

    private void tyListSet(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(getContext(),helper,item);
    }

}
