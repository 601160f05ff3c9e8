/*
 * Connects FeedbackMsgFragment.ItemViewHolder's time, title, dot, content and scan-button fields
 * to the views of one list row. Clicks on the scan button are debounced and forwarded to the
 * holder's onViewClicked. unbind clears those fields, detaches the listener and throws if called
 * again.
 */
package com.talravex.huaihai.main.page_min.msg.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class FeedbackMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private FeedbackMsgFragment.ItemViewHolder target;

  private View tvBtnScanView;

  public FeedbackMsgFragment$ItemViewHolder_ViewBinding(
      final FeedbackMsgFragment.ItemViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row view, or creating the holder throws.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "field 'vPot'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
    target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
    tvBtnScanView = view;
    // The clicked view is dropped, because the holder's handler reads its own bound item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackMsgFragment.ItemViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.vPot = null;
    target.tvContent = null;
    target.tvBtnScan = null;

    tvBtnScanView.setOnClickListener(null);
    tvBtnScanView = null;
  }
}
