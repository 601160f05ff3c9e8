/*
 * Connects FeedbackDetailActivity's annotated fields and click method to its layout views. The
 * constructor finds each view by id under the root, casts and assigns it, and attaches debounced
 * listeners to the back and more buttons that forward to onViewClicked; unbind nulls all fields,
 * detaches both listeners and clears the target, so calling it twice throws IllegalStateException.
 */
package com.talravex.huaihai.main.page_min.msg.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as its guard against a second call.
     */
    private FeedbackDetailActivity target;

    /**
     * Held only so unbind can remove the listeners.
     */
    private View viewBtnMore;
    private View viewBtnBack;

    @UiThread
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        // The root is the window's decor view, covering the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in ButterKnife's error if the view is absent or
        // the wrong type.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        // The listener captures target and keeps the activity reachable until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        // Back has no bound field, only the method, so its view lives just in viewBtnBack.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the field before the views makes a repeated unbind throw.
        FeedbackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvType = null;
        target.tvPhone = null;
        target.tvContent = null;
        target.rvImg = null;
        target.tvReply = null;
        target.llReply = null;

        // Detaching the listeners drops their references from these views to the activity.
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
