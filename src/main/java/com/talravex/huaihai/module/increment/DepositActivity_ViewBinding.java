/*
 * Connects DepositActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor finds each view by id, stores it on the activity or in this object, and
 * attaches click listeners. unbind clears all of that again. Both listeners call the same
 * onViewClicked, and that method tells the two views apart by their ids.
 */
package com.talravex.huaihai.module.increment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View tvTitleRightView;

  private View ivBtnBackView;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    // A required view that is missing throws an exception at bind time, instead of leaving the
    // field null until it is used.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // The target is cleared first, which lets a second call to unbind detect this and throw
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // The listeners are detached so that the views no longer point back to the activity through
    // the anonymous listener classes.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
