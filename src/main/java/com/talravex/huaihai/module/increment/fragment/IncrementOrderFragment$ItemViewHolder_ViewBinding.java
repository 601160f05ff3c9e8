/*
 * Looks up each view of one order-list row by resource id and stores it in the matching field of
 * an IncrementOrderFragment.ItemViewHolder. Taps on the pay button are routed to the holder's
 * onViewClicked. unbind reverses the binding: it clears every stored view and detaches the click
 * listener. It works once per binding, because a second call finds target null and throws.
 */
package com.talravex.huaihai.module.increment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class IncrementOrderFragment$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the binding has already been cleared.
   */
  private IncrementOrderFragment.ItemViewHolder target;

  private View tvBtnPayView;

  public IncrementOrderFragment$ItemViewHolder_ViewBinding(
      final IncrementOrderFragment.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class,
    // so a layout missing any of these views fails at bind time.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    // Kept apart from the holder's field so unbind can still reach the button to detach its
    // listener after the holder's fields are nulled.
    tvBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IncrementOrderFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.tvTime = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceTitle = null;
    target.tvBtnPay = null;

    // Removing the listener drops the anonymous class's reference to target, whose field was just
    // cleared.
    tvBtnPayView.setOnClickListener(null);
    tvBtnPayView = null;
  }
}
