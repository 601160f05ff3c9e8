/*
 * Connects PayFinishActivity to its layout. The constructor looks up the title TextView and three
 * buttons inside a source view. It keeps each button in a field so it can be released later, and
 * gives each one a debouncing listener that calls onViewClicked. unbind undoes all of this once:
 * it clears the activity's field and every listener.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  private View ivBtnBackView;

  private View tvBtnHomeView;

  private View tvBtnAboutView;

  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // With no source given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type. The quoted text
    // names the member in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    tvBtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    tvBtnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFinishActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    // Removing the listeners means the views stop referencing the anonymous classes that hold
    // target.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnHomeView.setOnClickListener(null);
    tvBtnHomeView = null;
    tvBtnAboutView.setOnClickListener(null);
    tvBtnAboutView = null;
  }
}
