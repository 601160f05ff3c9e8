/*
 * Wires BuyGoodsDialog to its layout in the ButterKnife style. The constructor looks up each
 * required view by id under a source view and writes it into the dialog's package-visible fields.
 * It gives four clickable views debouncing listeners that all forward to onViewClicked. unbind
 * reverses this once: it nulls the fields, removes the listeners and marks itself cleared, so a
 * second call throws.
 */
package com.talravex.huaihai.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class BuyGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is the "already cleared" marker.
   */
  private BuyGoodsDialog target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View viewIvBtnClose;

  private View viewIvBtnCut;

  private View viewIvBtnAdd;

  private View viewTvBtn;

  /**
   * Searches the whole dialog window, so the lookups succeed only once the dialog's layout is in
   * that window.
   */
  public BuyGoodsDialog_ViewBinding(BuyGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyGoodsDialog_ViewBinding(final BuyGoodsDialog target, View source) {
    this.target = target;

    // Each description string names the target member in the exception thrown when the id is
    // absent or the view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
    // Reused for each clickable lookup; the per-button fields keep the references.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    viewIvBtnClose = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on a button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    viewIvBtnCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    viewIvBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGoodsDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.etIn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog through the anonymous listeners.
    viewIvBtnClose.setOnClickListener(null);
    viewIvBtnClose = null;
    viewIvBtnCut.setOnClickListener(null);
    viewIvBtnCut = null;
    viewIvBtnAdd.setOnClickListener(null);
    viewIvBtnAdd = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
