/*
 * Butter Knife binding for one PeriodFragment row: the constructor finds four required TextViews
 * in the row and stores them on the holder, and sets a debounced listener on the pay button that
 * calls onViewClicked; unbind clears all of it.
 */
package com.talravex.huaihai.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class PeriodFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodFragment.ItemViewHolder target;

  /**
   * Kept so unbind can detach the listener from the pay button.
   */
  private View view7f080868;

  public PeriodFragment$ItemViewHolder_ViewBinding(PeriodFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The pay view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    view7f080868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodFragment.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvPrice = null;
    target.tvBtnPay = null;
    target.tvTime = null;

    view7f080868.setOnClickListener(null);
    view7f080868 = null;
  }
}
