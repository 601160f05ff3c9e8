/*
 * Binds one Goods to a re_reco_items cell in the HomeReco2Adapter grid: image, name and
 * specification. It then hands price display to GoodsHomePriceView.showPrice and label chips to
 * GoodsTabsView.setTabs. It uses the same layout as HomeRecoItemAdapter but also fills the re_tabs
 * view.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsHomePriceView;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.item.GoodsTabsView;

import java.util.List;

public class HomeReco2ItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public HomeReco2ItemAdapter(List<Goods> data) {
        super(R.layout.re_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        ImgDown.load((ImageView)helper.getView(R.id.re_rco_img), item.getImg());
        helper.setText(R.id.re_rco_name, item.getName());
        helper.setText(R.id.re_rco_des, item.getSpecification());


        GoodsHomePriceView mPrice = helper.getView(R.id.view_rco_price);
        // The price view receives the whole Goods object, so it decides which price fields appear.
        mPrice.showPrice(item);

        GoodsTabsView tabs_view = helper.getView(R.id.re_tabs);
        tabs_view.setTabs(item.getGoodsLabel());

    }
}
