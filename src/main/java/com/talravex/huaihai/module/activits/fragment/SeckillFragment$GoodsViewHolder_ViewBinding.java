/*
 * Connects SeckillFragment.GoodsViewHolder to its item layout. The constructor looks up eleven
 * views in source by id and stores them in the holder's fields. unbind() clears those fields and
 * its own reference to the holder, so it can run successfully only once. ButterKnife.bind in the
 * holder's constructor is what creates this object.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class SeckillFragment$GoodsViewHolder_ViewBinding implements Unbinder {
  private SeckillFragment.GoodsViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws when the id is absent from source or the
   * view is not of the given class. The quoted field description goes into that error, so a layout
   * missing any of these ids makes holder creation fail.
   */
  public SeckillFragment$GoodsViewHolder_ViewBinding(SeckillFragment.GoodsViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    target.tv_price_lyout = Utils.findRequiredViewAsType(source, R.id.tv_price_lyout, "field 'tv_price_lyout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target first means a second unbind call hits the
    // null check and throws, instead of silently doing nothing.
    SeckillFragment.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvCompany = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvBtnBuy = null;
    target.tv_price_lyout = null;
  }
}
