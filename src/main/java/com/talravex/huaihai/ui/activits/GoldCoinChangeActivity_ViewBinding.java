/*
 * Binds GoldCoinChangeActivity's two title views and forwards clicks on the right title and the
 * back button to its onViewClicked. unbind clears both fields and both listeners once and throws
 * on a repeat call.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class GoldCoinChangeActivity_ViewBinding implements Unbinder {
  private GoldCoinChangeActivity target;

  private View tvTitleRightView;
  private View ivBtnBackView;

  /**
   * Looks views up from the window's decor view.
   */
  public GoldCoinChangeActivity_ViewBinding(GoldCoinChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldCoinChangeActivity_ViewBinding(final GoldCoinChangeActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    // tv_title_right is found once and serves both as the tvTitleRight field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity, so ivBtnBackView is what lets unbind detach
    // it.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoldCoinChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check above.
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
