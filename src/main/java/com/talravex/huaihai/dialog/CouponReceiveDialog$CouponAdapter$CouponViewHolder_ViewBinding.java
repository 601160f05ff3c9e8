/*
 * Binds the eight views of one coupon row holder to that holder's fields, and clears them again
 * through ButterKnife's Unbinder contract. The constructor looks up each view by id inside the row
 * view and assigns it to the matching field. unbind nulls those fields and can succeed only once
 * per binding.
 */
package com.talravex.huaihai.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind and serves as the marker that the bindings are
   * gone.
   */
  private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

  @UiThread
  public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(
      CouponReceiveDialog.CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the row layout or the view has a
    // different type, and the quoted field name appears in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponReceiveDialog.CouponAdapter.CouponViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // holder afterwards.
    this.target = null;

    target.ivLeft = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivStatus = null;
    target.tvBtnReceive = null;
  }
}
