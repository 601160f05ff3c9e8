/*
 * Connects ClinicAreaActivity to its layout. The constructor looks up each required view by id,
 * stores tvTitleCenter and ivBtnMore on the activity, and attaches a debouncing click listener to
 * eight views that forwards every click to onViewClicked. Each clickable view is also kept in a
 * field of its own so that unbind can later detach its listener. unbind reverses the constructor
 * and may run only once per instance.
 */
package com.talravex.huaihai.module.columnclinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class ClinicAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  private ClinicAreaActivity target;

  private View viewIvBtnBack;

  private View viewIvBtnMore;

  private View viewIvBtnHunt;

  private View viewTvBtnMenu1;

  private View viewTvBtnMenu2;

  private View viewTvBtnMenu3;

  private View viewTvBtnMenu4;

  private View viewTvBtnMenu5;

  public ClinicAreaActivity_ViewBinding(ClinicAreaActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ClinicAreaActivity_ViewBinding(final ClinicAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is both a bound field and a click source, so it is fetched once and cast for
    // the field, while the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only carry clicks are looked up untyped; a missing id fails here with an
    // exception naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
    viewIvBtnHunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_menu_1, "method 'onViewClicked'");
    viewTvBtnMenu1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_menu_2, "method 'onViewClicked'");
    viewTvBtnMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_menu_3, "method 'onViewClicked'");
    viewTvBtnMenu3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_menu_4, "method 'onViewClicked'");
    viewTvBtnMenu4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_menu_5, "method 'onViewClicked'");
    viewTvBtnMenu5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicAreaActivity target = this.target;
    // A second unbind throws instead of dereferencing the fields that were nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;

    // Listeners are removed before the references are dropped, so no click can reach the released
    // activity through these views.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
    viewIvBtnHunt.setOnClickListener(null);
    viewIvBtnHunt = null;
    viewTvBtnMenu1.setOnClickListener(null);
    viewTvBtnMenu1 = null;
    viewTvBtnMenu2.setOnClickListener(null);
    viewTvBtnMenu2 = null;
    viewTvBtnMenu3.setOnClickListener(null);
    viewTvBtnMenu3 = null;
    viewTvBtnMenu4.setOnClickListener(null);
    viewTvBtnMenu4 = null;
    viewTvBtnMenu5.setOnClickListener(null);
    viewTvBtnMenu5 = null;
  }
}
