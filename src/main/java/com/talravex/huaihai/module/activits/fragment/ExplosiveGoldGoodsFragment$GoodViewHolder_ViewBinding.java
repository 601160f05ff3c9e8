/*
 * Attaches the views of one goods-list row to the fields of
 * ExplosiveGoldGoodsFragment.GoodViewHolder, and sends clicks on the add button and on the
 * whole-item area to the holder's onViewClicked. The constructor finds each view by id inside
 * source and stores it on the target. unbind reverses this: it nulls the fields and detaches both
 * click listeners. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class ExplosiveGoldGoodsFragment$GoodViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private ExplosiveGoldGoodsFragment.GoodViewHolder target;

    /**
     * Kept only so unbind can remove the click listener that the constructor installed.
     */
    private View ivBtnAddView;

    /**
     * The item-area view has no field on the holder, so this reference is the only way unbind can
     * reach it to detach its listener.
     */
    private View vItemView;

    public ExplosiveGoldGoodsFragment$GoodViewHolder_ViewBinding(ExplosiveGoldGoodsFragment.GoodViewHolder target,
            View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from source. The quoted text names
        // the field in that error.
        target.vTopSpan = Utils.findRequiredView(source, R.id.v_span, "field 'vTopSpan'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvStockTag = Utils.findRequiredViewAsType(source, R.id.tv_stock_tag, "field 'tvStockTag'", TextView.class);
        target.ivBpj = Utils.findRequiredViewAsType(source, R.id.iv_bpj, "field 'ivBpj'", ImageView.class);
        target.tvBpjNum = Utils.findRequiredViewAsType(source, R.id.tv_bpj_num, "field 'tvBpjNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTagInfo = Utils.findRequiredViewAsType(source, R.id.tv_tag_info, "field 'tvTagInfo'", TextView.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
        View view;
        // This view is both a field and a click source, so it is found once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_add, "field 'ivBtnAdd' and method 'onViewClicked'");
        target.ivBtnAdd = Utils.castView(view, R.id.iv_btn_add, "field 'ivBtnAdd'", ImageView.class);
        ivBtnAddView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding the clicked
        // view to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_btn_item, "method 'onViewClicked'");
        vItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExplosiveGoldGoodsFragment.GoodViewHolder target = this.target;
        // Guards against double unbinding; the holder's fields are left untouched in that case.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTopSpan = null;
        target.ivIcon = null;
        target.tvStockTag = null;
        target.ivBpj = null;
        target.tvBpjNum = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvModel = null;
        target.tvTime = null;
        target.tvTagInfo = null;
        target.llTag = null;
        target.tvPrice = null;
        target.tvPriceCost = null;
        target.ivBtnAdd = null;

        // Detaching the listeners drops the anonymous listeners, which capture target, so the
        // views no longer reference the holder.
        ivBtnAddView.setOnClickListener(null);
        ivBtnAddView = null;
        vItemView.setOnClickListener(null);
        vItemView = null;
    }
}
