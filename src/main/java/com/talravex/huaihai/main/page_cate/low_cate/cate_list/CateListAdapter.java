/*
 * Binds each goods row of the re_cate_list layout. convert delegates to tyListSet, which registers
 * the click targets and fills the title, add view and price view from the Goods item.
 */
package com.talravex.huaihai.main.page_cate.low_cate.cate_list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_cate.new_cate.GoodsCateAddView;
import com.talravex.huaihai.tools.item.GoodsPriceView;
import com.talravex.huaihai.tools.item.GoodsStateClass;

import java.util.List;

public class CateListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public CateListAdapter(List<Goods> data) {
        super(R.layout.re_cate_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        // convert runs for every bound row, including recycled ones, so each call resets all of
        // the row's views.
        tyListSet(helper, item);
    }


    private void tyListSet(BaseViewHolder helper, Goods item) {
        // Binds the row's goods and reports taps on cate_add / cate_lyout to CateFragment, as the
        // category tab's rows (the same layout) do
        helper.addOnClickListener(R.id.cate_add, R.id.cate_lyout);
        // Every binder gets the whole Goods item. The casts mean cate_name, cate_add and
        // goods_price_view must be a TextView, a GoodsCateAddView and a GoodsPriceView, or binding
        // throws ClassCastException.
        GoodsStateClass.show_cate_title(item, (TextView) helper.getView(R.id.cate_name));
        ((GoodsCateAddView) helper.getView(R.id.cate_add)).setCartData(item);
        ((GoodsPriceView) helper.getView(R.id.goods_price_view)).showPrice(item);
    }
}
