/*
 * Connects TransferActivity to its layout. The constructor fills the title, right-title and image
 * fields from a source view. It attaches debouncing listeners to the right title view and the back
 * button, and both call onViewClicked. unbind may run only once, and it clears the three fields
 * and removes both listeners.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;

    private View tvTitleRightView;

    private View ivBtnBackView;

    public TransferActivity_ViewBinding(TransferActivity target) {
        // The window decor view is the search root when no source is given, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // This view is both a field and a click target. It is looked up once, cast into
        // tvTitleRight, and also kept for unbind. The description string names both uses in case
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws when dgzz_img is absent or not an ImageView.
        target.dgzz_img = Utils.findRequiredViewAsType(source, R.id.dgzz_img, "field 'dgzz_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransferActivity target = this.target;
        // Because target is nulled right after, calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.dgzz_img = null;

        // Removing the listeners means the views stop reaching target through the anonymous
        // classes.
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
    }
}
