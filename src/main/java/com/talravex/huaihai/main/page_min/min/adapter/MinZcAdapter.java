/*
 * Binds each AssetsItem to one re_min_zc_item cell showing its menuName and value; the min_zc_view
 * is hidden in the first cell only.
 */
package com.talravex.huaihai.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.min.bean.AssetsItem;

import java.util.List;

public class MinZcAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {
    public MinZcAdapter(List<AssetsItem> data) {
        super(R.layout.re_min_zc_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsItem item) {
        // In this BaseViewHolder, setGone takes a visible flag. Position 0 passes false and hides
        // the view, while position 1 or later passes true and shows it.
        helper.setGone(R.id.min_zc_view,helper.getLayoutPosition()==0?false:true);
        helper.setText(R.id.min_zc_name,item.menuName);
        helper.setText(R.id.min_zc_msg,item.value);
    }
}
