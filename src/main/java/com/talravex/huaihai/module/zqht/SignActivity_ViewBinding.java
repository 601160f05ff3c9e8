/*
 * Connects SignActivity to its layout: the constructor finds the title, pad and hint views by id
 * and stores them in the activity's fields, then routes clicks on the back, clear and submit views
 * to onViewClicked. It keeps its own references to the three clickable views so unbind can detach
 * their listeners and drop every reference, and unbind may run only once.
 */
package com.talravex.huaihai.module.zqht;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.talravex.huaihai.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View ivBtnBackView;
  private View tvBtnClearView;
  private View tvBtnSubmitView;

  public SignActivity_ViewBinding(SignActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.signPad = Utils.findRequiredViewAsType(source, R.id.sign_pad, "field 'signPad'", SignaturePad.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
    tvBtnClearView = view;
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
    SignActivity target = this.target;
    // A second call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.signPad = null;
    target.ivHint = null;

    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnClearView.setOnClickListener(null);
    tvBtnClearView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
