/*
 * Fills every view field of CouponAllFragment.ItemViewHolder from one inflated coupon row. Each
 * lookup is required and typed: a missing id, or a view of another class, stops construction with
 * an error naming the field. Unlike the activity's binding it wires no listeners; the holder
 * attaches its own after binding. unbind sets the same twelve fields back to null and can run only
 * once.
 */
package com.talravex.huaihai.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class CouponAllFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CouponAllFragment.ItemViewHolder target;

  /**
   * source is the row's root view, so each id is found only inside that row and identical ids in
   * other rows do not clash.
   */
  public CouponAllFragment$ItemViewHolder_ViewBinding(CouponAllFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    target.couponLyout = Utils.findRequiredViewAsType(source, R.id.coupon_lyout, "field 'couponLyout'", ConstraintLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    target.tvBtnUser = Utils.findRequiredViewAsType(source, R.id.tv_btn_user, "field 'tvBtnUser'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tv_comnum = Utils.findRequiredViewAsType(source, R.id.tv_comnum, "field 'tv_comnum'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponAllFragment.ItemViewHolder target = this.target;
    // The first call clears target, so calling unbind again throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLyout = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvBtnReceive = null;
    target.tvBtnUser = null;
    target.ivStatus = null;
    target.tv_comnum = null;
  }
}
