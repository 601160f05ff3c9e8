/*
 * Connects OrderSureActivity to its layout. The constructor looks up each id under the source
 * view, stores the views in the activity's fields, and attaches listeners that call back into the
 * activity. Views that have a listener are also kept in this object's own fields, so unbind can
 * detach those listeners after the activity's fields are cleared. unbind may run only once, and
 * after it the activity's view fields are null.
 */
package com.talravex.huaihai.module.place;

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
import com.talravex.huaihai.module.place.view.SureListGiftView;
import com.talravex.huaihai.module.place.view.SurePayView;

/**
 * Binds OrderSureActivity's views and sends its clicks on: the submit button to toSubmit, every
 * other clickable view to onViewClicked, which tells them apart by view id. The last click target
 * is named by its number, as the activity's @OnClick list names it.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private OrderSureActivity target;

  /**
   * These fields exist only so unbind can remove listeners, which works even for views the
   * activity has no field for.
   */
  private View ivBtnMoreView;

  private View tvBtnOpenView;

  private View tvInvoiceView;

  private View ivHelpInvoiceView;

  private View ivHelpPostView;

  private View tvSureSubmitView;

  private View ivBtnBackView;

  private View tvYouhuiLyoutView;

  /**
   * The field name is the resource id in hex: 0x7f0808e2 equals 2131232994, the literal used
   * below.
   */
  private View view7f0808e2;

  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the error names if the id is not found in the layout.
    target.address_lyout = Utils.findRequiredViewAsType(source, R.id.address_lyout, "field 'address_lyout'", LinearLayout.class);
    // Looked up once and then cast, because the same view both fills a field and gets a listener;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // A debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the targets apart by id.
        target.onViewClicked(p0);
      }
    });
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvBtnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups get no listener, so unbind just nulls the field.
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    ivHelpInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    ivHelpPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
    target.sure_pay_view = Utils.findRequiredViewAsType(source, R.id.sure_pay_view, "field 'sure_pay_view'", SurePayView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    tvSureSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the others, submit calls toSubmit with no view argument.
        target.toSubmit();
      }
    });
    target.address_right = Utils.findRequiredViewAsType(source, R.id.address_right, "field 'address_right'", ImageView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    // The back button gets a listener but no activity field, so this object holds the only stored
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youhui_lyout, "method 'onViewClicked'");
    tvYouhuiLyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A numeric id with no R constant; a change to that layout id will not be picked up here.
    view = Utils.findRequiredView(source, 2131232994, "method 'onViewClicked'");
    view7f0808e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a failure part way still marks the binding as used.
    this.target = null;

    target.address_lyout = null;
    target.ivBtnMore = null;
    target.ivAds = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.llPostInfo = null;
    target.tvBtnOpen = null;
    target.tvInvoice = null;
    target.tvYouhui = null;
    target.llPriceContent = null;
    target.tvPaySum = null;
    target.tvTitleCenter = null;
    target.etRecommend = null;
    target.etRemark = null;
    target.ivHelpInvoice = null;
    target.ivHelpPost = null;
    target.sure_gift_view = null;
    target.sure_pay_view = null;
    target.llRecommend = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.tvSureSubmit = null;
    target.address_right = null;
    target.vLoad = null;

    // Each listener captures the activity; removing it stops the views from holding the activity
    // after unbind.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    tvBtnOpenView.setOnClickListener(null);
    tvBtnOpenView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    ivHelpInvoiceView.setOnClickListener(null);
    ivHelpInvoiceView = null;
    ivHelpPostView.setOnClickListener(null);
    ivHelpPostView = null;
    tvSureSubmitView.setOnClickListener(null);
    tvSureSubmitView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvYouhuiLyoutView.setOnClickListener(null);
    tvYouhuiLyoutView = null;
    view7f0808e2.setOnClickListener(null);
    view7f0808e2 = null;
  }
}
