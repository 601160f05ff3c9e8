/*
 * Binds XImgsBean items to rows of the re_upimg layout. In each row, either an add button or an
 * image area is shown, together with a clear button. The add, clear and image-area clicks are
 * routed to the adapter's child-click listener.
 */
package com.talravex.huaihai.module.order.up_von;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.demand.XImgsBean;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class UpVonImgsAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {
    public UpVonImgsAdapter(List<XImgsBean> data) {
        super(R.layout.re_upimg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XImgsBean bean) {
        // Registering these ids is what lets an OnItemChildClickListener set on the adapter
        // receive taps on them.
        holder.addOnClickListener(
                R.id.re_prop_add,
                R.id.re_prop_clear,
                R.id.re_prop_img_lyout
        );
        // type decides which of the add button and the image layout gets true in setGone; the
        // image is loaded only in the false branch.
        if (bean.type) {
            holder.setGone(R.id.re_prop_add, true);
            holder.setGone(R.id.re_prop_img_lyout, false);
        } else {
            holder.setGone(R.id.re_prop_add, false);
            holder.setGone(R.id.re_prop_img_lyout, true);
            ImgDown.load((ImageView) holder.getView(R.id.re_prop_img), bean.imgPath);
        }
        // isShowClear is passed straight through as the clear button's setGone flag.
        if (bean.isShowClear) {
            holder.setGone(R.id.re_prop_clear, true);
        } else {
            holder.setGone(R.id.re_prop_clear, false);
        }
    }
}
