/*
 * Binds each RecListBean to one re_rec_list row. Tools.subZeroAndDot formats the amount, and the
 * type and prize texts are shown as they are. The isClick flag chooses between two bordered card
 * backgrounds.
 */
package com.talravex.huaihai.main.page_min.recharge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.recharge.bean.RecListBean;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class RecListAdapter extends BaseQuickAdapter<RecListBean, BaseViewHolder> {
    public RecListAdapter(List<RecListBean> data) {
        super(R.layout.re_rec_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holper, RecListBean s) {
        // Concatenating with "" turns the formatter's result into the text for the price view.
        holper.setText(R.id.rec_myprice, "" + Tools.subZeroAndDot(s.recharge_amount));
        holper.setText(R.id.rec_mtype, s.type);
        holper.setText(R.id.rec_mmsg, s.prize);

        // The adapter only reads isClick. The row redraws with the other border only after the
        // flag changes and the adapter refreshes that item.
        if (s.isClick) {
            holper.setBackgroundRes(R.id.re_rec_lyout, R.drawable.bg_card_c1_line_5dp);
        } else {
            holper.setBackgroundRes(R.id.re_rec_lyout, R.drawable.bg_card_e6e6e6_line_5dp);
        }

    }

}
