/*
 * Connects one DepositFragment row holder to the views of its item layout. The right-hand panel is
 * stored as a field and also receives a debounced click listener, which calls the holder's
 * onViewClicked with no argument. The remaining seven views are only looked up and stored. unbind
 * clears every field and the listener, and it may run only once.
 */
package com.talravex.huaihai.module.increment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class DepositFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private DepositFragment.ItemViewHolder target;

  private View llRightView;

  @UiThread
  public DepositFragment$ItemViewHolder_ViewBinding(final DepositFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The panel is looked up once and used twice, both as the llRight field and as the click
    // source. The description string names both uses, so that a missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // Debouncing keeps rapid repeated taps on the panel from calling onViewClicked again right
    // away. This matters because each call can start a purchase request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the view is missing from the item layout or has another type. This
    // stops a holder from being built with null fields.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_status, "field 'tvBuyStatus'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositFragment.ItemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind call throw instead of running silently a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRight = null;
    target.ivLeft = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.tvNum = null;
    target.tvBuyStatus = null;
    target.tvBuyTime = null;

    // The listener is removed from the view kept in this object, because the holder's llRight
    // field has already been set to null above.
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
