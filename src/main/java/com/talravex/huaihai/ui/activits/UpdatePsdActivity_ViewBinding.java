/*
 * Binds views and click handlers from an UpdatePsdActivity layout onto that activity, and removes
 * them again. The constructor looks up each required view by id under a root view and stores the
 * typed views in the activity's fields. It gives five clickable views debouncing listeners that
 * all forward to the activity's single onViewClicked(View), which must tell them apart by id. The
 * clickable views are also kept in this object's own fields so unbind() can detach their
 * listeners. unbind() works once; after it the activity's view fields are null.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class UpdatePsdActivity_ViewBinding implements Unbinder {
  private UpdatePsdActivity target;

  /**
   * Clickable views are kept here separately from the activity's fields, including back and
   * submit, which have no activity field, so unbind() can clear every listener it set.
   */
  private View tvBtnCodeView;

  private View ivBtnScan1View;

  private View ivBtnScan2View;

  private View ivBtnBackView;

  private View tvBtnSubmitView;

  public UpdatePsdActivity_ViewBinding(UpdatePsdActivity target) {
    // Uses the window's decor view as the search root, so every id below must already exist in the
    // activity's inflated content; create this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePsdActivity_ViewBinding(final UpdatePsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is looked up once untyped, then cast for the field, and that same reference
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
    tvBtnCodeView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, then
    // forwards to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBtnTime = Utils.findRequiredViewAsType(source, R.id.tv_btn_time, "field 'tvBtnTime'", TextView.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_scan_1, "field 'ivBtnScan1' and method 'onViewClicked'");
    target.ivBtnScan1 = Utils.castView(view, R.id.iv_btn_scan_1, "field 'ivBtnScan1'", ImageView.class);
    ivBtnScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPsdR = Utils.findRequiredViewAsType(source, R.id.et_psd_r, "field 'etPsdR'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_scan_2, "field 'ivBtnScan2' and method 'onViewClicked'");
    target.ivBtnScan2 = Utils.castView(view, R.id.iv_btn_scan_2, "field 'ivBtnScan2'", ImageView.class);
    ivBtnScan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and submit have no activity field; only their listeners are bound, and the views are
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePsdActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvBtnCode = null;
    target.tvBtnTime = null;
    target.etPsd = null;
    target.ivBtnScan1 = null;
    target.etPsdR = null;
    target.ivBtnScan2 = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, which these
    // views would otherwise keep holding.
    tvBtnCodeView.setOnClickListener(null);
    tvBtnCodeView = null;
    ivBtnScan1View.setOnClickListener(null);
    ivBtnScan1View = null;
    ivBtnScan2View.setOnClickListener(null);
    ivBtnScan2View = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
