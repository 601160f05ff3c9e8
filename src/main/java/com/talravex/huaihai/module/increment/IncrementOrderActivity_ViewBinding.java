/*
 * Connects IncrementOrderActivity's title text and radio group to views in its layout, and routes
 * clicks on the back button and the right-hand title text to onViewClicked. The constructor finds
 * each view by id and attaches debounced listeners. unbind clears the fields and listeners in the
 * same order.
 */
package com.talravex.huaihai.module.increment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class IncrementOrderActivity_ViewBinding implements Unbinder {
  private IncrementOrderActivity target;

  private View ivBtnBackView;

  private View tvTitleRightView;

  @UiThread
  public IncrementOrderActivity_ViewBinding(IncrementOrderActivity target) {
    // The window's decor view is used as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncrementOrderActivity_ViewBinding(final IncrementOrderActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type. A bad
    // layout therefore fails at bind time, not on first use.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field, so the activity holds no reference to it. Clicks on
    // it still reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    tvTitleRightView = view;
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
    IncrementOrderActivity target = this.target;
    // A second call to unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.rgType = null;

    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
