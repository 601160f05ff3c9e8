/*
 * Connects BrandAreaActivity's annotated fields and click method to views in its layout, in the
 * form ButterKnife generates. The one-argument constructor looks views up under the activity
 * window's decor view. The two-argument constructor fills the five view fields and sends taps on
 * the back and more buttons to onViewClicked. unbind clears the fields and listeners again and may
 * run only once.
 */
package com.talravex.huaihai.module.columnbrand;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class BrandAreaActivity_ViewBinding implements Unbinder {
    private BrandAreaActivity target;

    /**
     * Held so unbind can detach the click listeners set on them.
     */
    private View viewBack;
    private View viewMore;

    public BrandAreaActivity_ViewBinding(BrandAreaActivity target) {
        // The decor view is the root of the activity's window, so these lookups succeed only after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public BrandAreaActivity_ViewBinding(final BrandAreaActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
        // message names the field.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit, "field 'llIn'", LinearLayout.class);
        target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
        target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
        target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt, "field 'tvBtnHunt'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on back or
        // more reaches onViewClicked once.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewMore = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
        viewMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BrandAreaActivity target = this.target;
        // A second unbind finds the target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.llIn = null;
        target.tvBtnCancel = null;
        target.etIn = null;
        target.tvBtnHunt = null;

        // Removing the listeners drops the views' reference to the activity through the anonymous
        // listeners.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
