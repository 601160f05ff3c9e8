/*
 * Connects the four clickable views of LoginBindActivity to its onViewClicked, each through a
 * DebouncingOnClickListener, and keeps references to them so that unbind can detach the listeners.
 * ButterKnife.bind in LoginBindActivity finds this class by its name and passes the activity's
 * decor view as the search root.
 */
package com.talravex.huaihai.main.page_min.bind_wx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
    private LoginBindActivity target;

    private View view7f08085d;
    private View view7f080858;
    private View view7f08086a;
    private View view7f080349;

    public LoginBindActivity_ViewBinding(LoginBindActivity target) {
        // The one-argument form searches from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, naming the bound method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        view7f08085d = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        view7f080858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        view7f08086a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        view7f080349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first and acts as the bound flag, so a second unbind throws instead of
        // touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f08085d.setOnClickListener(null);
        view7f08085d = null;
        view7f080858.setOnClickListener(null);
        view7f080858 = null;
        view7f08086a.setOnClickListener(null);
        view7f08086a = null;
        view7f080349.setOnClickListener(null);
        view7f080349 = null;
    }
}
