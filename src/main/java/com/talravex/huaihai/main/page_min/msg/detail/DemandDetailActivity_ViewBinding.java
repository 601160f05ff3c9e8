/*
 * Connects DemandDetailActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it, and gives the back and more buttons debounced listeners that call onViewClicked with
 * the tapped view. unbind reverses this: it nulls every field, removes both listeners and drops
 * the target, so a second call throws IllegalStateException.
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

public class DemandDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as the already-cleared check.
     */
    private DemandDetailActivity target;

    /**
     * Kept so unbind can detach the listeners set on these two buttons.
     */
    private View viewBtnMore;
    private View viewBtnBack;

    @UiThread
    public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
        // Uses the window's decor view as root, so any id in the activity's content view can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
        this.target = target;

        View view;
        // If a view is missing or of another type, the quoted description names the field in the
        // error ButterKnife raises.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is fetched once as a plain View, so the same instance serves both the
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before doClick; the
        // listener captures target, keeping the activity reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        // The back button has no field, only the click method, so its view is held just in
        // viewBtnBack.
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
        // Copying to a local and nulling the field first means a second unbind hits the null check
        // and throws.
        DemandDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.rvImg = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvModel = null;
        target.tvDate = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvContent = null;
        target.tvReply = null;
        target.llReply = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reference it.
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
