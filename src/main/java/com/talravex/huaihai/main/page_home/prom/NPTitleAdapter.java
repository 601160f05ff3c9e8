/*
 * Binds promotion tab titles. The checked title is coloured C1 and the others C2, and each title's
 * width is set so that at most four titles fill the window width.
 */
package com.talravex.huaihai.main.page_home.prom;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.PromTitleBean;
import com.talravex.huaihai.tools.DisplayUtil;

import java.util.List;

public class NPTitleAdapter extends BaseQuickAdapter<PromTitleBean, BaseViewHolder> {
    public NPTitleAdapter(List<PromTitleBean> data) {
        super(R.layout.re_prom_title, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromTitleBean item) {
        holder.setText(R.id.repr_title, item.name);

        if (item.isCheck) {
            holder.setTextColor(R.id.repr_title, mContext.getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.repr_title, mContext.getColor(R.color.C2));

        }

        int w;

        // For example, a 1080 px window with 3 titles gives 360 px each, while 6 titles get 270 px
        // each and the row scrolls. convert only runs for existing items, so the size is never
        // zero here.
        if (getData().size() <= 4) {
            // mContext is cast to Activity, so this adapter must be used with an Activity context.
            w = DisplayUtil.getWindowsWidth((Activity) mContext) / getData().size();
        } else {
            w = DisplayUtil.getWindowsWidth((Activity) mContext) / 4;
        }
        ViewGroup.LayoutParams params = holder.getView(R.id.repr_title).getLayoutParams();
        params.width = w;
        holder.getView(R.id.repr_title).setLayoutParams(params);
    }
}
