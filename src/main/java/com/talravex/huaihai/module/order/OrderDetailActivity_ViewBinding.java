/*
 * ButterKnife view binding for OrderDetailActivity. The constructor finds each view by id in the
 * given root, casts it to its field type and stores it on the activity. It also gives nine buttons
 * a DebouncingOnClickListener, and all nine forward to the activity's single onViewClicked. unbind
 * undoes this by nulling the activity's fields and detaching the listeners, and it may run only
 * once.
 */
package com.talravex.huaihai.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.order.view.ODelTimeView;

/**
 * Binds OrderDetailActivity's views and routes its buttons to onViewClicked, which tells them
 * apart by view id. Every id must exist in activity_order_detail, or construction throws.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. Four of them (back,
   * order, balance-all, balance) have no activity field at all, so this is the only reference to
   * them.
   */
  private View tvBtnBuyView;

  private View tvBtnOpenView;

  private View tvBtnCancelView;

  private View tvBtnPayView;

  private View tvBtnSqshView;

  private View ivBtnBackView;

  private View tvBtnOrderView;

  private View tvBtnBalanceAllView;

  private View tvBtnBalanceView;

  /**
   * Binds against the window's decor view, so it must be called after the activity's content view
   * is set; before that, the first required lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and any missing or mistyped view throws IllegalStateException on the
   * spot. A failure partway leaves the fields and listeners set before it in place.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that message.
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    // For clickable fields the lookup and the cast are split, so the raw view can also be stored
    // for unbind and given a listener. The description mentions both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
    target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    tvBtnBuyView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its posted re-enable runs on the main thread. This keeps a double tap from running
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must tell the nine buttons apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvBtnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    tvBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    tvBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and id differ here: loadingView is bound to v_load.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.odel_time_lyout = Utils.findRequiredViewAsType(source, R.id.odel_time_lyout, "field 'odel_time_lyout'", LinearLayout.class);
    target.odel_time_view = Utils.findRequiredViewAsType(source, R.id.odel_time_view, "field 'odel_time_view'", ODelTimeView.class);
    target.order_wuliu_lyout = Utils.findRequiredViewAsType(source, R.id.order_wuliu_lyout, "field 'order_wuliu_lyout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sqsh, "field 'tv_btn_sqsh' and method 'onViewClicked'");
    target.tv_btn_sqsh = Utils.castView(view, R.id.tv_btn_sqsh, "field 'tv_btn_sqsh'", TextView.class);
    tvBtnSqshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields are bound to the unit_zjye_in and unit_zjye_all ids.
    target.llZjyeIn = Utils.findRequiredViewAsType(source, R.id.unit_zjye_in, "field 'llZjyeIn'", LinearLayout.class);
    target.llZjyeAll = Utils.findRequiredViewAsType(source, R.id.unit_zjye_all, "field 'llZjyeAll'", LinearLayout.class);
    // The back button gets only the click binding and no field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "method 'onViewClicked'");
    tvBtnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance_all, "method 'onViewClicked'");
    tvBtnBalanceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance, "method 'onViewClicked'");
    tvBtnBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, and only after the constructor has completed.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any repeat call hits the check above.
    this.target = null;

    // After this, every bound field on the activity reads null, so code that runs after unbind
    // must not touch them.
    target.etBalance = null;
    target.ivBtnMore = null;
    target.tvBtnBuy = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.llPriceContent = null;
    target.llContent = null;
    target.tvPayTitle = null;
    target.tvPayPrice = null;
    target.tvBtnOpen = null;
    target.tvBalance = null;
    target.tvBtnCancel = null;
    target.tvBtnPay = null;
    target.loadingView = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.odel_time_lyout = null;
    target.odel_time_view = null;
    target.order_wuliu_lyout = null;
    target.tv_btn_sqsh = null;
    target.llZjyeIn = null;
    target.llZjyeAll = null;

    // Each listener is removed before the reference is dropped, so a late click cannot reach the
    // activity through onViewClicked.
    tvBtnBuyView.setOnClickListener(null);
    tvBtnBuyView = null;
    tvBtnOpenView.setOnClickListener(null);
    tvBtnOpenView = null;
    tvBtnCancelView.setOnClickListener(null);
    tvBtnCancelView = null;
    tvBtnPayView.setOnClickListener(null);
    tvBtnPayView = null;
    tvBtnSqshView.setOnClickListener(null);
    tvBtnSqshView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnOrderView.setOnClickListener(null);
    tvBtnOrderView = null;
    tvBtnBalanceAllView.setOnClickListener(null);
    tvBtnBalanceAllView = null;
    tvBtnBalanceView.setOnClickListener(null);
    tvBtnBalanceView = null;
  }
}
