/*
 * Connects SubmitFinishActivity to its layout: the constructor stores the title view in the
 * activity and routes clicks on the back, home and about views to onViewClicked, keeping those
 * three views so unbind can detach their listeners later. unbind clears every reference and may
 * run only once.
 */
package com.talravex.huaihai.module.zqht;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class SubmitFinishActivity_ViewBinding implements Unbinder {
  private SubmitFinishActivity target;

  private View ivBtnBackView;
  private View tvBtnHomeView;
  private View tvBtnAboutView;

  public SubmitFinishActivity_ViewBinding(SubmitFinishActivity target) {
    // Searches from the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitFinishActivity_ViewBinding(final SubmitFinishActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title_center is missing or is not a TextView, naming the field in the message.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    // Debouncing drops a click that lands before clicks are re-enabled, so a double tap opens
    // MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    tvBtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    tvBtnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitFinishActivity target = this.target;
    // A repeated unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnHomeView.setOnClickListener(null);
    tvBtnHomeView = null;
    tvBtnAboutView.setOnClickListener(null);
    tvBtnAboutView = null;
  }
}
