/*
 * Draws a vertical logistics timeline, one row per tracking entry, showing the entry text and a
 * timestamp built by joining date and time with no separator between them. Row position alone
 * picks the styling: the first row is highlighted, middle rows are plain, and the last row closes
 * the timeline.
 */
package com.talravex.huaihai.module.order.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;

import java.util.List;

public class ExpDelListAdapter extends BaseQuickAdapter<ExpListBean, BaseViewHolder> {
    public ExpDelListAdapter(List<ExpListBean> data) {
        super(R.layout.re_exp_item, data);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void convert(BaseViewHolder helper, ExpListBean item) {
        helper.setText(R.id.re_logi_title, item.explain);
        helper.setText(R.id.re_logi_time, item.date + item.time);
        // First row gets icon_logi_1 and colour C1, with re_top and the connecting line visible;
        // with a single entry this branch wins over the last-row check, so the line still shows.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_top, true);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_1);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C1));
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.re_top, false);
            helper.setGone(R.id.re_logi_line, false);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C4));
        } else {
            helper.setGone(R.id.re_top, false);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C4));
        }
    }
}
