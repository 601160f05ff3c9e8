/*
 * Binds one HomeXGoods to a re_reco_items cell in the HomeRecoAdapter grid: the image from pic,
 * the name and specification text, and price display handed to GoodsHomePriceView.showPrice.
 * Unlike HomeReco2ItemAdapter it does not touch the re_tabs view in that shared layout, so that
 * view keeps what the layout defines.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.goods_list.GoodsHomePriceView;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeRecoItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeRecoItemAdapter(List<HomeXGoods> data) {
        super(R.layout.re_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {

        ImgDown.load((ImageView)helper.getView(R.id.re_rco_img), item.pic);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);


        GoodsHomePriceView mPrice = helper.getView(R.id.view_rco_price);
        mPrice.showPrice(item);

    }
}
