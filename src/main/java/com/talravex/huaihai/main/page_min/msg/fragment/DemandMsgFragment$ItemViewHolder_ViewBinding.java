/*
 * Connects DemandMsgFragment.ItemViewHolder's fields to the views inside one list row and sends
 * clicks on the scan button to the holder's onViewClicked. The constructor receives the row view
 * as source, so each holder gets its own binding. unbind clears every field, detaches the listener
 * and may run only once.
 */
package com.talravex.huaihai.main.page_min.msg.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class DemandMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private DemandMsgFragment.ItemViewHolder target;

  private View tvBtnScanView;

  public DemandMsgFragment$ItemViewHolder_ViewBinding(final DemandMsgFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row view, or creating the holder throws.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // vPot stays a plain View because the holder only toggles its visibility.
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "field 'vPot'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
    target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
    tvBtnScanView = view;
    // The clicked view is not passed on, because the holder's handler takes no parameters and uses
    // the item it last bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DemandMsgFragment.ItemViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.vPot = null;
    target.tvPrice = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvBtnScan = null;

    // Detaching the listener stops the row's button from calling back into a cleared holder.
    tvBtnScanView.setOnClickListener(null);
    tvBtnScanView = null;
  }
}
