/*
 * Connects the discount holder's six view fields to views in the item layout by id, and clears
 * them again on unbind.
 */
package com.talravex.huaihai.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class DiscountItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
  private DiscountItemFragment.UnitViewHolder target;

  public DiscountItemFragment$UnitViewHolder_ViewBinding(DiscountItemFragment.UnitViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws an error naming the field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountItemFragment.UnitViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvName = null;
    target.tvModel = null;
  }
}
