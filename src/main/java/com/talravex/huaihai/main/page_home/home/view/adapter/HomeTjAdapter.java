/*
 * Binds a Goods item into a re_tj_item row with name, specification, formatted retail price and
 * image. It reads the item through getters rather than fields.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeTjAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public HomeTjAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_tj_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
          helper.setText(R.id.tj_name,item.getName());
          helper.setText(R.id.tj_model,item.getSpecification());
          // The retail price is a numeric object, not a string. It is turned into a double and
          // passed to BankTools.showRmbMoney, so no parsing step is needed here.
          helper.setText(R.id.tj_price, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));

        ImgDown.load((ImageView) helper.getView(R.id.tj_img),item.getImg());
    }
}
