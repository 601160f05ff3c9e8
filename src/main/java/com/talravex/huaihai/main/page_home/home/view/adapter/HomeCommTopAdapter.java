/*
 * Draws HomeBanner entries as a row of titles in re_home_comm_top, with the checked entry
 * highlighted. Each convert sets color, size and marker visibility in both branches, so a recycled
 * holder never keeps the previous entry's look.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class HomeCommTopAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomeCommTopAdapter(List<HomeBanner> data) {
        super(R.layout.re_home_comm_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        helper.setText(R.id.re_hcm_title, item.name);
        TextView re_hcm_title = helper.getView(R.id.re_hcm_title);
        TextView re_hcm_but = helper.getView(R.id.re_hcm_but);
        // Checked: color C2 at 16 sp with re_hcm_but visible; unchecked: color C4 at 13 sp with it
        // gone.
        if (item.isCheck) {
            re_hcm_title.setTextColor(mContext.getColor(R.color.C2));
            re_hcm_title.setTextSize(16);
            re_hcm_but.setVisibility(View.VISIBLE);
        } else {
            re_hcm_title.setTextColor(mContext.getColor(R.color.C4));
            re_hcm_title.setTextSize(13);
            re_hcm_but.setVisibility(View.GONE);
        }


    }
}
