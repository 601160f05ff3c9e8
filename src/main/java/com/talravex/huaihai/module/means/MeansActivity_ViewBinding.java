/*
 * Binds MeansActivity's title, more-button and tab-layout fields, and routes taps on the back and
 * more buttons to onViewClicked(View), which tells them apart by id. The one-argument constructor
 * binds against the activity window's decor view. unbind clears the fields and both listeners, and
 * throws if called a second time.
 */
package com.talravex.huaihai.module.means;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talravex.huaihai.R;

public class MeansActivity_ViewBinding implements Unbinder {
  private MeansActivity target;

  /**
   * The back button has no field on the activity, so its view is kept only here for unbind to
   * detach its listener.
   */
  private View ivBtnMoreView;

  private View ivBtnBackView;

  public MeansActivity_ViewBinding(MeansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The same view object serves as the field value and the click source, so the field and the
    // listener refer to one button.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.means_tab = Utils.findRequiredViewAsType(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
    // Only the click method is bound here; the activity keeps no reference to the back button.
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
  public void unbind() {
    MeansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of touching the views again.
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.means_tab = null;

    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
