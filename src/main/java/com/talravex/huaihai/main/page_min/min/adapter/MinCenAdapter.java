/*
 * Binds each MenuItem to one re_min_center_item cell, setting its icon drawable and its menuName
 * label.
 */
package com.talravex.huaihai.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinCenAdapter  extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public MinCenAdapter(List<MenuItem> data) {
        super(R.layout.re_min_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // item.icon must be a drawable resource id, because it is passed to setImageResource.
        helper.setImageResource(R.id.re_cen_top_img,item.icon);
        helper.setText(R.id.re_cen_top_text,item.menuName);
    }
}
