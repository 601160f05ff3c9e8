/*
 * Wires BindPhoneActivity's fields and click handlers to views found under one root view, and
 * later undoes that wiring. The constructor looks up each required view by id and casts it into
 * the matching field of the activity. It routes the clicks of six views to the activity's single
 * onViewClicked, which tells them apart by view id. The six clickable views are kept in this
 * object so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.talravex.huaihai.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets it to null, which also marks the binding as already
     * cleared.
     */
    private BindPhoneActivity target;

    /**
     * Clickable views are remembered only so unbind can remove their listeners; back, tv_btn_1 and
     * tv_btn_2 have no field in the activity, so these are the only references to them here.
     */
    private View ivBtnMoreView;
    private View tvBtnCode1View;
    private View tvBtnCode2View;
    private View ivBtnBackView;
    private View tvBtn1View;
    private View tvBtn2View;

    /**
     * Binds against the window's decor view, so every id is looked up in the whole window content.
     */
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error message.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once, then cast into the field
        // and given the listener, so both refer to the same instance.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        ivBtnMoreView = view;
        // Every listener forwards to the same onViewClicked; DebouncingOnClickListener drops
        // further clicks that arrive before the current one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_code_1, "field 'tvBtnCode1' and method 'onViewClicked'");
        target.tvBtnCode1 = Utils.castView(view, R.id.tv_btn_code_1, "field 'tvBtnCode1'", TextView.class);
        tvBtnCode1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBtnTime1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_time_1, "field 'tvBtnTime1'", TextView.class);
        target.llUnit1 = Utils.findRequiredViewAsType(source, R.id.ll_unit_1, "field 'llUnit1'", LinearLayout.class);
        target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_code_2, "field 'tvBtnCode2' and method 'onViewClicked'");
        target.tvBtnCode2 = Utils.castView(view, R.id.tv_btn_code_2, "field 'tvBtnCode2'", TextView.class);
        tvBtnCode2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBtnTime2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_time_2, "field 'tvBtnTime2'", TextView.class);
        target.llUnit2 = Utils.findRequiredViewAsType(source, R.id.ll_unit_2, "field 'llUnit2'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
        // Back, tv_btn_1 and tv_btn_2 only carry clicks, so they are found without a cast and
        // stored solely in this object.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClicked'");
        tvBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClicked'");
        tvBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before anything else, so a second unbind fails at the
        // null check instead of touching the views again.
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbound, the activity's view fields read null.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvPhoneInfo = null;
        target.etCode1 = null;
        target.tvBtnCode1 = null;
        target.tvBtnTime1 = null;
        target.llUnit1 = null;
        target.etPhone2 = null;
        target.etCode2 = null;
        target.tvBtnCode2 = null;
        target.tvBtnTime2 = null;
        target.llUnit2 = null;
        target.loadingView = null;

        // Each anonymous listener holds the target, so removing them stops the views from keeping
        // the activity reachable.
        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;
        tvBtnCode1View.setOnClickListener(null);
        tvBtnCode1View = null;
        tvBtnCode2View.setOnClickListener(null);
        tvBtnCode2View = null;
        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
        tvBtn1View.setOnClickListener(null);
        tvBtn1View = null;
        tvBtn2View.setOnClickListener(null);
        tvBtn2View = null;
    }
}
