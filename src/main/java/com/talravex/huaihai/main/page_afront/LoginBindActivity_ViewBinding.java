/*
 * Wires LoginBindActivity's views. The constructor finds the two text fields and four buttons
 * under a root view, stores the fields on the activity, and routes every button to the same
 * onViewClicked. It keeps each button so that unbind can later clear the listeners and fields.
 * unbind may run only once, and after it nothing here refers to the activity any longer.
 */
package com.talravex.huaihai.main.page_afront;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

/**
 * Binds the account and password fields of LoginBindActivity and sends its four buttons to
 * onViewClicked, which chooses the action by view id.
 */
public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  private View tvBtnLoginView;

  private View tvBtnRegisterView;

  private View ivBtnCloseView;

  private View tvBtnForgetpsdView;

  public LoginBindActivity_ViewBinding(LoginBindActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent, instead of
    // leaving the field null.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
    tvBtnLoginView = view;
    // The debouncing listener drops a repeat click that arrives right after the first, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
    tvBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    ivBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
    tvBtnForgetpsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBindActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPsd = null;

    // Listeners are removed so the views no longer hold callbacks that reference the activity.
    tvBtnLoginView.setOnClickListener(null);
    tvBtnLoginView = null;
    tvBtnRegisterView.setOnClickListener(null);
    tvBtnRegisterView = null;
    ivBtnCloseView.setOnClickListener(null);
    ivBtnCloseView = null;
    tvBtnForgetpsdView.setOnClickListener(null);
    tvBtnForgetpsdView = null;
  }
}
