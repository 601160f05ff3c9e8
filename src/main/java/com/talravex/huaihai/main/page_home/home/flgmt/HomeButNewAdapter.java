/*
 * Binds one Goods item into a cell of the home package grid. The cell shows the image, name,
 * specification, expiry and manufacturer (each of the last three behind a fixed Chinese label), a
 * cart icon and a price.
 */
package com.talravex.huaihai.main.page_home.home.flgmt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.item.GoodsAddView;

import java.util.List;

public class HomeButNewAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public HomeButNewAdapter(List<Goods> data) {
        super(R.layout.item_view_home_bt_new_rx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.home_but_img), item.getImg());
        helper.setText(R.id.home_but_name, item.getName());
        helper.setText(R.id.home_but_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.home_but_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.home_but_cj, "厂家: " + item.getManufacturerName());
        // Registers both views for child clicks, so taps on them go to the adapter's
        // OnItemChildClickListener instead of the item click listener.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);
        ((GoodsAddView) helper.getView(R.id.home_but_add)).setCartImg(item.getQuantity() > 0);

        // Positions 0 and 1 are the top row of the two-column grid in ButNewfragment. That row
        // gets one home_but_view setting, and every later item gets the other.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.home_but_view, true);
        } else {
            helper.setGone(R.id.home_but_view, false);
        }

        // Goods without price enabled show "审核中" (under review) instead of a formatted selling
        // price.
        if (item.isPriceEnable()) {

            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }

    }
}
