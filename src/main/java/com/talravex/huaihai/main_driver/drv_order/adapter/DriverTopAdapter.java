/*
 * Draws CheckBean items as tab labels. A selected item gets a white background with C1 text, and
 * others get light grey with C2. The adapter only reads isCheck, so callers must change the flags
 * and refresh the list.
 */
package com.talravex.huaihai.main_driver.drv_order.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundTextView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.CheckBean;

import java.util.List;

public class DriverTopAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public DriverTopAdapter(List<CheckBean> data) {
        super(R.layout.re_driv_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        RoundTextView txt = helper.getView(R.id.driv_txt);
        txt.setText(item.check_title);
        // Both branches set background and text colour so that a recycled view never keeps the
        // previous item's style.
        if (item.isCheck) {
            txt.setBackgroundColor(Color.WHITE);
            txt.setTextColor(getContext().getColor(R.color.C1));
        }else{
            txt.setBackgroundColor(Color.parseColor("#F3F4F8"));
            txt.setTextColor(getContext().getColor(R.color.C2));
        }
    }
}
