/*
 * Binds one ladder-price row's views to the holder's fields and routes the add button's clicks to
 * the holder's onViewClicked. unbind undoes both. The constructor looks up every view by id and
 * fails at once if one is missing or has the wrong type. unbind may run only once per binding.
 */
package com.talravex.huaihai.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class LadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private LadderFragment.ItemViewHolder target;

  /**
   * Kept so that unbind can detach the add button's click listener later.
   */
  private View view7f080344;

  public LadderFragment$ItemViewHolder_ViewBinding(LadderFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    view7f080344 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap opens the purchase
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LadderFragment.ItemViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws here instead of writing nulls into a
    // holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.llPrice = null;

    view7f080344.setOnClickListener(null);
    view7f080344 = null;
  }
}
