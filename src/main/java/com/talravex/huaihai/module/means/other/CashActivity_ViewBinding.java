/*
 * Wires CashActivity's view fields and click handlers to the inflated layout, and undoes that
 * wiring in unbind. The constructor looks up each required view by id and assigns it to the
 * activity's package-visible field. Clicks on the back, title-right, all and submit views are sent
 * to onViewClicked. Clickable views are kept in private fields so that unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.talravex.huaihai.module.means.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private CashActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View viewTitleRight;
  private View viewBack;
  private View viewBtnAll;
  private View viewSubmit;

  public CashActivity_ViewBinding(CashActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // tv_title_right is both a field and a click target, so it is found once, cast to TextView,
    // and then given a listener.
    View viewById = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(viewById, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = viewById;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked,
    // which picks the action by view id.
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_btn_balance, "field 'tvBalance'", TextView.class);
    viewById = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.tv_btn_all, "method 'onViewClicked'");
    viewBtnAll = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
    viewSubmit = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.etName = null;
    target.etNumber = null;
    target.etBank = null;
    target.tvPriceUnit = null;
    target.etPrice = null;
    target.tvBalance = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
