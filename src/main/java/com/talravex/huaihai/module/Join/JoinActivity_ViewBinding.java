/*
 * Wires a JoinActivity's views to it: the constructor looks up the centre title TextView and
 * assigns it to the activity's field, then attaches debounced click listeners to the back, more
 * and hunt views. Each listener forwards the tapped view to target.onViewClicked, so that one
 * method tells the three apart by the view it receives. The three views are kept in fields so that
 * unbind can later detach their listeners. Unbind must follow construction and may run only once.
 */
package com.talravex.huaihai.module.Join;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class JoinActivity_ViewBinding implements Unbinder {
    private JoinActivity target;

    private View viewIvBtnBack;
    private View viewIvBtnMore;
    private View viewIvBtnHunt;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this runs.
     */
    public JoinActivity_ViewBinding(JoinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinActivity_ViewBinding(final JoinActivity target, View source) {
        this.target = target;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
        viewIvBtnMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewIvBtnHunt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinActivity target = this.target;
        // A second call finds target already null and throws, so unbinding works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;

        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
        viewIvBtnMore.setOnClickListener(null);
        viewIvBtnMore = null;
        viewIvBtnHunt.setOnClickListener(null);
        viewIvBtnHunt = null;
    }
}
