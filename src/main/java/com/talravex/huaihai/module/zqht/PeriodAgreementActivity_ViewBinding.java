/*
 * Links the activity's fields and click handlers to views by id, in the form of a ButterKnife
 * binder, and unlinks them later. The constructor looks up each required view, and ButterKnife's
 * findRequired helpers throw IllegalStateException if one is missing or has the wrong type. Eight
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and each is kept
 * in a field so unbind can remove its listener. unbind clears target, so a second call throws.
 */
package com.talravex.huaihai.module.zqht;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.github.barteksc.pdfviewer.PDFView;
import com.talravex.huaihai.R;

public class PeriodAgreementActivity_ViewBinding implements Unbinder {
  private PeriodAgreementActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners.
   */
  private View titleRightView;

  private View backButtonView;

  private View button1View;

  private View button2View;

  private View button3View;

  private View statusButton2View;

  private View statusButton3View;

  private View statusButton4View;

  public PeriodAgreementActivity_ViewBinding(PeriodAgreementActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PeriodAgreementActivity_ViewBinding(final PeriodAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The title-right view is both a field and a click target, so it is found once and then cast.
    // The cast is checked against TextView.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which stops double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.v_pdf, "field 'pdfView'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.v_web, "field 'webView'", WebView.class);
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
    target.llStatus3 = Utils.findRequiredViewAsType(source, R.id.ll_status_3, "field 'llStatus3'", LinearLayout.class);
    target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
    target.llStatus5 = Utils.findRequiredViewAsType(source, R.id.ll_status_5, "field 'llStatus5'", LinearLayout.class);
    // The back button is only a click target and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClicked'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClicked'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_3, "method 'onViewClicked'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_status_2, "method 'onViewClicked'");
    statusButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_status_3, "method 'onViewClicked'");
    statusButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_status_4, "method 'onViewClicked'");
    statusButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PeriodAgreementActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call fails fast instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field on the activity is null, so any later view access on it
    // throws NullPointerException.
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.vLoad = null;
    target.pdfView = null;
    target.webView = null;
    target.llStatus1 = null;
    target.llStatus2 = null;
    target.llStatus3 = null;
    target.llStatus4 = null;
    target.llStatus5 = null;

    // Removing each listener stops clicks from reaching the activity after unbinding, and dropping
    // the reference releases the view.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    statusButton2View.setOnClickListener(null);
    statusButton2View = null;
    statusButton3View.setOnClickListener(null);
    statusButton3View = null;
    statusButton4View.setOnClickListener(null);
    statusButton4View = null;
  }
}
