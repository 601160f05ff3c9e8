/*
 * Binds each MinTopBean to one re_min_top_item cell, setting its image resource and title. The
 * item's own badge view shows its number over the cell's LinearLayout.
 */
package com.talravex.huaihai.main.page_min.min.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.min.bean.MinTopBean;

import java.util.List;

public class MinTopAdapter extends BaseQuickAdapter<MinTopBean, BaseViewHolder> {
    public MinTopAdapter(List<MinTopBean> data) {
        super(R.layout.re_min_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinTopBean item) {
        helper.setImageResource(R.id.re_min_top_img, item.imgName);
        helper.setText(R.id.re_min_top_text, item.title);
        LinearLayout lLayout = helper.getView(R.id.re_min_top_lyout);
        //获取数量红点并显示数量
        if (item.qBadgeView.getTargetView() == null) {
            item.qBadgeView
                    .setGravityOffset(0, 0, false);
            item.qBadgeView.bindTarget(lLayout);

            item.qBadgeView.setBadgeNumber(item.number);
        } else {
            item.qBadgeView.setBadgeNumber(item.number);

        }
    }
}
