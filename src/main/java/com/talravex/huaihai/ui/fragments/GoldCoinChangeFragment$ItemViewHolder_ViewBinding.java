/*
 * Connects GoldCoinChangeFragment.ItemViewHolder to its row layout using ButterKnife. The
 * constructor looks up three required TextViews and routes clicks on ll_right to onViewClicked.
 * unbind clears the same fields and the listener.
 */
package com.talravex.huaihai.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class GoldCoinChangeFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private GoldCoinChangeFragment.ItemViewHolder target;

  /**
   * Kept so that unbind can remove the listener it added.
   */
  private View llRightView;

  public GoldCoinChangeFragment$ItemViewHolder_ViewBinding(final GoldCoinChangeFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after one
    // it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoldCoinChangeFragment.ItemViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvInfo = null;
    target.tvNum = null;

    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
