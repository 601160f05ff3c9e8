/*
 * Binds each LiwuData item into a re_live_liwu row showing its name, point cost (in two text
 * views) and icon. The row looks selected or unselected depending on the item's isCleck flag. Taps
 * on re_liwu_ok and on the row container re_liwu_line are registered as child clicks, so the
 * hosting screen handles them through the adapter's child-click listener.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.bean.live_bean.LiwuData;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class LiveLiwuAdapter extends BaseQuickAdapter<LiwuData, BaseViewHolder> {
    public LiveLiwuAdapter(List<LiwuData> lis) {
        super(R.layout.re_live_liwu, lis);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiwuData bean) {
        holder.addOnClickListener(R.id.re_liwu_ok, R.id.re_liwu_line);
        holder.setText(R.id.re_liwu_name, bean.name);
        holder.setText(R.id.re_liwu_jf, bean.integral + "积分");
        holder.setText(R.id.re_liwu_jf2, bean.integral + "积分");
        ImgDown.load((ImageView) holder.getView(R.id.re_liwu_img), bean.icon);

        // Rows are recycled, so both branches set the background and both buttons. When isCleck is
        // true, but2 is shown and but1 is gone; when false, it is the reverse.
        if (bean.isCleck) {
            holder.setBackgroundRes(R.id.re_liwu_line, R.drawable.bg_liwu_img_lin);
            holder.setGone(R.id.re_liwu_but2, true);
            holder.setGone(R.id.re_liwu_but1, false);
        } else {
            holder.setBackgroundRes(R.id.re_liwu_line, R.drawable.bg_liwu_img_lin2);
            holder.setGone(R.id.re_liwu_but2, false);
            holder.setGone(R.id.re_liwu_but1, true);

        }

    }


}
