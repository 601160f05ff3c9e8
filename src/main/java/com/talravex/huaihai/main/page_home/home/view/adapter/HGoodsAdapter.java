/*
 * Binds each Goods to one row of the re_vgoods_root layout. BaseQuickAdapter inflates the layout
 * and calls convert for each item it shows. Image, name and specification are copied straight
 * across, and the price text depends on the item's price flag.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

@SuppressWarnings("all")
public class HGoodsAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    public HGoodsAdapter(List<Goods> data) {
        super(R.layout.re_vgoods_root, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.loadGoods((ImageView)helper.getView(R.id.hv_goods_img),item.getImg());

        helper.setText(R.id.hv_goods_name,item.getName());

        helper.setText(R.id.hv_goods_gg,item.getSpecification());

        // Without an enabled price, the row shows fixed review text instead of a number.
        if (item.isPriceEnable()){
            helper.setText(R.id.hv_goods_price, BankTools.showRmbMoney(item.getSellingPrice()));
        }else {
            helper.setText(R.id.hv_goods_price,"审核中");
        }
    }
}
