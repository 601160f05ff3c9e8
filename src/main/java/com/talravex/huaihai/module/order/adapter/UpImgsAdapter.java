/*
 * Shows a list of image slots for upload: a slot with an empty path displays only the add control,
 * and a filled slot displays its image inside a layout with a clear control. Taps on add, clear
 * and the image area go to the adapter's item-child click listener, which tells them apart by view
 * id.
 */
package com.talravex.huaihai.module.order.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class UpImgsAdapter extends BaseQuickAdapter<UpImgsBean, BaseViewHolder> {
    public UpImgsAdapter(List<UpImgsBean> data) {
        super(R.layout.re_ximg, data);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void convert(BaseViewHolder helper, UpImgsBean bb) {
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_clear, R.id.re_prop_img_lyout);
        // TextUtils.isEmpty treats null and an empty path alike, so both render as an add slot.
        if (TextUtils.isEmpty(bb.imgPath)) {
            helper.setGone(R.id.re_prop_add, true);
            helper.setGone(R.id.re_prop_img_lyout, false);
        } else {
            helper.setGone(R.id.re_prop_add, false);
            helper.setGone(R.id.re_prop_img_lyout, true);
            ImgDown.load(helper.getView(R.id.re_prop_img), bb.imgPath);
        }
    }
}
