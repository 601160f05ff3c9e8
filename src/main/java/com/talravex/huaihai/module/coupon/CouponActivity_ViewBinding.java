/*
 * Connects CouponActivity's annotated view fields and its onViewClicked handler to the views of
 * its layout. The constructor looks up each view by id, casts it to the field's type and attaches
 * a debouncing listener that forwards taps to onViewClicked. unbind reverses this and may be
 * called only once per binding.
 */
package com.talravex.huaihai.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewIvBtnMore;

  private View viewTvBtnReceive;

  private View viewIvBtnBack;

  /**
   * The one-argument form searches the window's decor view, so the activity's content view must
   * already be set.
   */
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing id stops binding with an error that includes this description, naming the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    // Views that get listeners are kept so that unbind can detach them.
    viewIvBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llBtnReceive = Utils.findRequiredViewAsType(source, R.id.ll_btn_receive, "field 'llBtnReceive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_receive, "field 'tvBtnReceive' and method 'onViewClicked'");
    target.tvBtnReceive = Utils.castView(view, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    viewTvBtnReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity, so only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnMore = null;
    target.tvTitleCenter = null;
    target.llBtnReceive = null;
    target.tvBtnReceive = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewTvBtnReceive.setOnClickListener(null);
    viewTvBtnReceive = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
