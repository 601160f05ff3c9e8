/*
 * Binds one goods tile in a campaign's nested grid: the image through `ImgDown`, the name, the
 * specification, and the selling price formatted by `BankTools.showRmbMoney`. The add button and
 * the tile layout are registered as clickable children, so `FullListAdapter`'s listener can tell a
 * detail tap from an add tap by view id.
 */
package com.talravex.huaihai.main.page_home.full_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class FullListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullListItemAdapter(List<Goods> dataList) {
        super(R.layout.re_fullg_item2, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // `FullListAdapter` switches on `full2_add` and `full2_lyout`, and it receives clicks only
        // for the ids registered in this call.
        helper.addOnClickListener(R.id.full2_add, R.id.full2_lyout);

        ImgDown.load((ImageView) helper.getView(R.id.full2_img), item.getImg());
        helper.setText(R.id.full2_name, item.getName());
        helper.setText(R.id.full2_gg, item.getSpecification());
        helper.setText(R.id.full2_price, BankTools.showRmbMoney(item.getSellingPrice()));
    }
}
