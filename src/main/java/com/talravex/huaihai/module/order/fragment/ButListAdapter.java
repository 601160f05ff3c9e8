/*
 * Renders a list of option strings and highlights the row whose text equals the currently selected
 * value.
 */
package com.talravex.huaihai.module.order.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String text;
    public ButListAdapter(List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.re_blist_text, item);
        // In this library `setGone(id, false)` hides the view, so the divider is hidden on the
        // first row and shown on every other row.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.re_blist_line, false);
        } else {
            holder.setGone(R.id.re_blist_line, true);
        }

        // `text` must be set before binding, since it is dereferenced for every row; `ButListPop`
        // always sets it, to "" when nothing is selected.
        if (text.equals(item)) {
            holder.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }
}
