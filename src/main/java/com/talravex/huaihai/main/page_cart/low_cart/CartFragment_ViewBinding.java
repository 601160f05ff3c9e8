/*
 * Connects CartFragment's annotated fields to views found in the given root, and routes the five
 * action buttons to onViewClicked through debounced click listeners. unbind reverses this by
 * clearing the fields and detaching the listeners. The constructor needs every listed id inside
 * source, because the findRequired calls fail on any missing view. unbind works once only; a
 * second call throws because target has already been cleared.
 */
package com.talravex.huaihai.main.page_cart.low_cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.views.TextBannerView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here is how a repeated unbind is detected.
   */
  private CartFragment target;

  /**
   * Button views kept so unbind can remove their listeners. clear, addcollect and dell have no
   * field in the fragment, so these are the only references held to them.
   */
  private View tvBtnGetView;

  private View tvBtnSubmitView;

  private View tvBtnClearView;

  private View tvBtnAddcollectView;

  private View tvBtnDellView;

  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    View view;
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", LinearLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponTips'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // listener. The description string is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_btn_get, "field 'tvBtnGet' and method 'onViewClicked'");
    target.tvBtnGet = Utils.castView(view, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
    tvBtnGetView = view;
    // The debouncing listener ignores repeated clicks until the previous click has been handled,
    // which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.elvCart = Utils.findRequiredViewAsType(source, R.id.elv_cart, "field 'elvCart'", ExpandableListView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_couprice = Utils.findRequiredViewAsType(source, R.id.tv_couprice, "field 'tv_couprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadView'", DefaultLoadView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCartHint = Utils.findRequiredViewAsType(source, R.id.ll_cart_hint, "field 'llCartHint'", LinearLayout.class);
    target.tbvCartHint = Utils.findRequiredViewAsType(source, R.id.tbv_cart_hint, "field 'tbvCartHint'", TextBannerView.class);
    // These buttons bind only the method, not a field, so only the listener and the kept view are
    // set.
    view = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
    tvBtnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_addcollect, "method 'onViewClicked'");
    tvBtnAddcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_dell, "method 'onViewClicked'");
    tvBtnDellView = view;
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
    // target is copied locally and cleared before any other work, so a repeated call fails fast
    // through the null check.
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.llCoupon = null;
    target.tvCouponTips = null;
    target.tvBtnGet = null;
    target.elvCart = null;
    target.checkAll = null;
    target.tvPrice = null;
    target.tv_couprice = null;
    target.tvBtnSubmit = null;
    target.llEdit = null;
    target.loadView = null;
    target.refreshLayout = null;
    target.llCartHint = null;
    target.tbvCartHint = null;

    // Removing the listeners drops the anonymous classes that point back to target, so the views
    // no longer keep the fragment reachable.
    tvBtnGetView.setOnClickListener(null);
    tvBtnGetView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
    tvBtnClearView.setOnClickListener(null);
    tvBtnClearView = null;
    tvBtnAddcollectView.setOnClickListener(null);
    tvBtnAddcollectView = null;
    tvBtnDellView.setOnClickListener(null);
    tvBtnDellView = null;
  }
}
