/*
 * Binds the views and click handlers of a WXBindActivity onto that activity, and removes them
 * again. The constructor finds each required view by id under a root view, stores the typed views
 * in the activity's fields, and gives the four clickable views debouncing listeners. Each listener
 * calls onViewClicked(View), which dispatches on the view id. The clickable views are also kept
 * here so unbind() can detach their listeners. unbind() works once; a second call throws.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class WXBindActivity_ViewBinding implements Unbinder {
  private WXBindActivity target;

  private View ivBtnMoreView;

  private View ivBtnBackView;

  private View tvBtnUnbindView;

  private View tvBtnBindView;

  public WXBindActivity_ViewBinding(WXBindActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WXBindActivity_ViewBinding(final WXBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is both a field and a click source, so it is found once, cast, and that same
    // reference gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field in that error.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llStatusBind = Utils.findRequiredViewAsType(source, R.id.ll_status_bind, "field 'llStatusBind'", LinearLayout.class);
    target.llStatusUnbind = Utils.findRequiredViewAsType(source, R.id.ll_status_unbind, "field 'llStatusUnbind'", LinearLayout.class);
    // Back, unbind and bind have no activity field; only their listeners are bound, and the views
    // are kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_unbind, "method 'onViewClicked'");
    tvBtnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_bind, "method 'onViewClicked'");
    tvBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXBindActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind() fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvUnit = null;
    target.llStatusBind = null;
    target.llStatusUnbind = null;

    // Detaching listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnUnbindView.setOnClickListener(null);
    tvBtnUnbindView = null;
    tvBtnBindView.setOnClickListener(null);
    tvBtnBindView = null;
  }
}
