/*
 * Renders one header row per ERP order in a shipment tracking list, with a copy control that puts
 * the order number on the clipboard and confirms with a long toast.
 */
package com.talravex.huaihai.module.order.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class ExpDelAdapter extends BaseQuickAdapter<ExpBean, BaseViewHolder> {
    public ExpDelAdapter(List<ExpBean> data) {
        super(R.layout.re_exp_title_item, data);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void convert(BaseViewHolder helper, ExpBean bb) {
        helper.setText(R.id.exp_number, bb.ErpOrder);
        // The exp_jian view shows only when the list holds more than one order; in this adapter
        // library setGone(true) means visible and false means GONE.
        if (mData.size() == 1) {
            helper.setGone(R.id.exp_jian, false);
        } else {
            helper.setGone(R.id.exp_jian, true);
        }

        // re_top is visible only on the first row.
        helper.setGone(R.id.re_top, helper.getAdapterPosition() == 0);

        // The listener captures bb, so a recycled row copies the number of the order it was last
        // bound to.
        helper.getView(R.id.exp_fz).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Tools.copy(mContext, bb.ErpOrder);
                CmToast.showLong(mContext, "复制成功");
            }
        });
    }
}
