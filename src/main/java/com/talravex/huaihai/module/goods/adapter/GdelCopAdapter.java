/*
 * Shows each CouponStatus as one re_gdel_cop_item row holding only its coupon title. Each item
 * needs non-null coupon info, because convert reads the title from it directly.
 */
package com.talravex.huaihai.module.goods.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.CouponStatus;

import java.util.List;

public class GdelCopAdapter  extends BaseQuickAdapter<CouponStatus, BaseViewHolder> {

    public GdelCopAdapter(List<CouponStatus> list) {
        super(R.layout.re_gdel_cop_item,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponStatus item) {
        helper.setText(R.id.re_gcop_txt,item.getCouponInfo().getTitle());
    }
}
