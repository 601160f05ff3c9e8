/*
 * Binds each PlaceAddress to an address row. The first line joins consignee and mobile with a
 * space, and the second joins district and address. The checkbox image follows the item's click
 * flag, which SureDizhiPop sets when the user picks an address.
 */
package com.talravex.huaihai.module.place.pop;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.place.bean.PlaceAddress;

import java.util.List;

public class SureDidiAdapter extends BaseQuickAdapter<PlaceAddress, BaseViewHolder> {


    public SureDidiAdapter(@Nullable List<PlaceAddress> data) {
        super(R.layout.re_dizhi_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceAddress item) {
        helper.setText(R.id.re_dz_title, item.getConsignee() + ' ' + item.getMobile());
        helper.setText(R.id.re_dz_dzhi, item.getDistrict() + ' ' + item.getAddress());
        if (item.isClick()) {
            helper.setImageResource(R.id.re_dz_img, R.drawable.icon_checkbox_regist_h);

        } else {
            helper.setImageResource(R.id.re_dz_img, R.drawable.icon_checkbox_cart_un);

        }

    }
}
