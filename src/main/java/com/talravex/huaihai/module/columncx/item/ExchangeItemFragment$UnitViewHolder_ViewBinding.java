/*
 * Fills the exchange holder's eight view fields by id and routes taps on the buy button to
 * onViewClicked; unbind undoes both.
 */
package com.talravex.huaihai.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class ExchangeItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
  private ExchangeItemFragment.UnitViewHolder target;

  private View btnBuyView;

  public ExchangeItemFragment$UnitViewHolder_ViewBinding(ExchangeItemFragment.UnitViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a type mismatch throws an error naming the field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceHg = Utils.findRequiredViewAsType(source, R.id.tv_price_hg, "field 'tvPriceHg'", TextView.class);
    target.ivImgBgHg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg_hg, "field 'ivImgBgHg'", ImageView.class);
    // The buy button has no field in the holder; only a listener is set, and the view is kept so
    // unbind can remove that listener.
    View view = Utils.findRequiredView(source, R.id.tv_btn_buy, "method 'onViewClicked'");
    this.btnBuyView = view;
    // The debouncing listener drops further taps until the current one has been handled, so one
    // quick double tap does not open the detail page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeItemFragment.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTips = null;
    target.tvPrice = null;
    target.tvPriceHg = null;
    target.ivImgBgHg = null;

    // Removes the listener so the button no longer refers back to the holder.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
