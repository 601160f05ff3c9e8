/*
 * Binds Goods into re_hh_item rows, with name and specification as text and the image loaded
 * through ImgDown.load. The whole price area goes to the GoodsHomePriceView in view_hh_price,
 * whose showPrice receives the full item, so no price logic lives in this adapter.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsHomePriceView;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

@SuppressWarnings("all")
public class HomeHuaihaiAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public HomeHuaihaiAdapter(List<Goods> data) {
        super(R.layout.re_hh_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        helper.setText(R.id.tj_name,item.getName());
        helper.setText(R.id.tj_model,item.getSpecification());

        ImgDown.load((ImageView)helper.getView(R.id.tj_img),item.getImg());

        GoodsHomePriceView priceView = helper.getView(R.id.view_hh_price);
        priceView.showPrice(item);
    }
}
