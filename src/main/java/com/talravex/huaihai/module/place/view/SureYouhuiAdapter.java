/*
 * Binds each SpayBean to a payment option row, where the type picks the label and select 1 shows
 * the checked box.
 */
package com.talravex.huaihai.module.place.view;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.place.bean.SpayBean;

import java.util.List;

public class SureYouhuiAdapter extends BaseQuickAdapter<SpayBean, BaseViewHolder> {


    public SureYouhuiAdapter(@Nullable List<SpayBean> data) {
        super(R.layout.re_sy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpayBean item) {

        // Only types 0, 1, 3 and 4 have labels. Any other type, such as 2, sets no text, so the
        // row keeps whatever text its view already held.
        switch (item.type) {
            case 0:
                helper.setText(R.id.pop_sy_txt, "对公转账");
                break;
            case 1:
                helper.setText(R.id.pop_sy_txt, "在线支付");
                break;
            case 3:
                helper.setText(R.id.pop_sy_txt, "货到付款");
                break;
            case 4:
                helper.setText(R.id.pop_sy_txt, "线下支付");
                break;

        }

        // Any select value other than 1 shows the unchecked box.
        if (item.select == 1) {
            helper.setBackgroundResource(R.id.pop_sy_check, R.drawable.icon_checkbox_regist_h);
        } else
            helper.setBackgroundResource(R.id.pop_sy_check, R.drawable.icon_checkbox_cart_un);

    }
}
