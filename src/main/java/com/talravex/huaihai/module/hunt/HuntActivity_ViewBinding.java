/*
 * Connects a HuntActivity to its view tree. The constructor looks up five required views and
 * stores them in the activity's fields. It then finds four clickable views, keeps them here, and
 * routes their clicks through debouncing listeners into the activity's single onViewClicked
 * handler. unbind reverses that work and may run only once per binding, because a second call
 * finds the target cleared and throws.
 */
package com.talravex.huaihai.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.view.FlexBoxLayout;
import com.talravex.huaihai.R;

public class HuntActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already spent.
   */
  private HuntActivity target;

  private View viewBtnBack;

  private View viewBtnHunt;

  private View viewDell;

  private View viewBtnQr;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs or the required lookups fail.
   */
  public HuntActivity_ViewBinding(HuntActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuntActivity_ViewBinding(final HuntActivity target, View source) {
    this.target = target;

    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_hunt_in, "field 'etIn'", EditText.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
    target.tvHintHistory = Utils.findRequiredViewAsType(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
    target.wwvHeat = Utils.findRequiredViewAsType(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
    target.tvHintHeat = Utils.findRequiredViewAsType(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);
    View view;
    // All four click targets share one handler, so onViewClicked must tell them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
    viewBtnHunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dell, "method 'onViewClicked'");
    viewDell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_qr, "method 'onViewClicked'");
    viewBtnQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuntActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIn = null;
    target.fblHistory = null;
    target.tvHintHistory = null;
    target.wwvHeat = null;
    target.tvHintHeat = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnHunt.setOnClickListener(null);
    viewBtnHunt = null;
    viewDell.setOnClickListener(null);
    viewDell = null;
    viewBtnQr.setOnClickListener(null);
    viewBtnQr = null;
  }
}
