/*
 * Wires the views of an ActivitsLadderFragment.ItemViewHolder for ButterKnife. The constructor
 * looks up each required view by id in source and assigns it to the holder's fields. It also
 * attaches a debounced click listener to iv_btn_add that calls onViewClicked. unbind reverses this
 * by nulling the holder fields and detaching the listener, and it may run only once per binding.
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

public class ActivitsLadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
   private ActivitsLadderFragment.ItemViewHolder target;
   /**
    * Kept only so unbind can remove its click listener.
    */
   private View ivBtnAdd;

   public ActivitsLadderFragment$ItemViewHolder_ViewBinding(final ActivitsLadderFragment.ItemViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
      // the quoted text names the field in that error.
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
      target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
      View view;
      view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
      this.ivBtnAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
   }

   @Override
   public void unbind() {
      ActivitsLadderFragment.ItemViewHolder target = this.target;
      // A second unbind call finds target already null and throws instead of clearing twice.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivIcon = null;
         target.tvName = null;
         target.tvCompany = null;
         target.tvModel = null;
         target.tvTime = null;
         target.tvPrice = null;
         target.llPrice = null;
         this.ivBtnAdd.setOnClickListener(null);
         this.ivBtnAdd = null;
      }
   }
}
