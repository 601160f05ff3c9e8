/*
 * Binds a list of plain strings to rows inflated from item_pop_xxlist, putting each string into
 * that row's item_xxp_text view and binding nothing else.
 */
package com.talravex.huaihai.ui.activits.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;

import java.util.List;

public class XXListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public XXListAdapter(List<String> data) {
        super(R.layout.item_pop_xxlist, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_xxp_text,item);
    }
}
