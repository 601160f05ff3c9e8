/*
 * Connects PromotionsAreaActivity's title and more-button fields to their views. Taps on the more
 * and back buttons go through debouncing listeners to onViewClicked. unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.talravex.huaihai.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class PromotionsAreaActivity_ViewBinding implements Unbinder {
  private PromotionsAreaActivity target;

  private View viewBtnMore;

  private View viewBtnBack;

  public PromotionsAreaActivity_ViewBinding(PromotionsAreaActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its layout first.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionsAreaActivity_ViewBinding(final PromotionsAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The description strings appear in the error raised when a required view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionsAreaActivity target = this.target;
    // The first unbind nulls target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;

    // Removing the listeners stops the views from forwarding clicks to the released activity.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
