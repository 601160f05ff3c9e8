/*
 * Draws each XImgsBean as one grid cell from the re_ximg layout: an add-slot bean shows the add
 * view, and any other bean shows the image layout with its imgPath loaded. Clicks on the add,
 * clear and image views reach the activity's child-click listener.
 */
package com.talravex.huaihai.main.page_min.demand;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class XImgsAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {


    public XImgsAdapter(List<XImgsBean> list) {
        super(R.layout.re_ximg, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, XImgsBean item) {
        holder.addOnClickListener(R.id.re_prop_add);
        holder.addOnClickListener(R.id.re_prop_clear);
        holder.addOnClickListener(R.id.re_prop_img_lyout);
        if (item.type) {
            holder.setGone(R.id.re_prop_add, true);
            holder.setGone(R.id.re_prop_img_lyout, false);
        } else {
            holder.setGone(R.id.re_prop_add, false);
            holder.setGone(R.id.re_prop_img_lyout, true);
            ImgDown.load((ImageView) holder.getView(R.id.re_prop_img), item.imgPath);
        }
    }
}
