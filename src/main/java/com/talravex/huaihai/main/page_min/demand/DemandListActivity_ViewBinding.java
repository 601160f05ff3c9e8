/*
 * Binds DemandListActivity's title text views and wires both title-bar buttons to its
 * onViewClicked through ButterKnife. The one-argument constructor searches the window's decor
 * view. Every view is required, so a missing id fails at bind time with the quoted field or method
 * name in the message. unbind nulls the activity fields, removes both click listeners and clears
 * the target, so a second call throws.
 */
package com.talravex.huaihai.main.page_min.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  private View backView;

  private View titleRightView;

  public DemandListActivity_ViewBinding(DemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DemandListActivity_ViewBinding(final DemandListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops quick repeat clicks before passing the click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // The listeners are removed so the views no longer hold references to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
