/*
 * Connects ItemViewHolder's view fields to the views inside one coupon row and later releases
 * them. The constructor looks up each id under the row view and assigns it to the matching holder
 * field. unbind drops the holder reference and then nulls every field, so the two must run in that
 * order and unbind can run only once.
 */
package com.talravex.huaihai.module.means.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class CouponItemFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CouponItemFragment.ItemViewHolder target;

  /**
   * Each lookup fails with an error naming the field from its description string if the id is
   * absent under source or the view has another type, so the row layout must contain all nine ids.
   */
  public CouponItemFragment$ItemViewHolder_ViewBinding(final CouponItemFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.meansCouponLyout = Utils.findRequiredViewAsType(source, R.id.means_coupon_lyout, "field 'meansCouponLyout'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponItemFragment.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.meansCouponLyout = null;
    target.ivStatus = null;
  }
}
