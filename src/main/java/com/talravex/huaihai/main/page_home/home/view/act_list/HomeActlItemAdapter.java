/*
 * Binds each HomeXGoods into a grid cell showing its picture, name, specification and a
 * GoodsHomePriceView price. Every cell opens the same fixed route, whatever goods it shows.
 */
package com.talravex.huaihai.main.page_home.home.view.act_list;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.goods_list.GoodsHomePriceView;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.List;

public class HomeActlItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    public HomeActlItemAdapter(List<HomeXGoods> data) {
        super(R.layout.view_home_actlist_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load((ImageView) helper.getView(R.id.actli_img), item.pic);
        helper.setText(R.id.actli_name,item.name);
        helper.setText(R.id.actli_des,item.specification);

        // In BaseQuickAdapter, setGone with false sets the view to GONE, so actli_img_tj is hidden
        // for every item.
        helper.setGone(R.id.actli_img_tj,false);

        helper.getView(R.id.actli_lyout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The route is fixed and does not use the item, so all cells lead to the same
                // page.
                SkipTools.skipNotif(getContext(),5,"/newPromotion");
            }
        });


        GoodsHomePriceView actli_price_view = helper.getView(R.id.actli_price_view);
        // Price display is delegated to GoodsHomePriceView, which receives the whole item.
        actli_price_view.showPrice(item);
    }
}
