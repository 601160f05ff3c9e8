/*
 * Binds the views of a goods detail layout to GoodFragment's fields and routes their clicks back
 * to the fragment. The constructor looks up each required id in the source view and casts it to
 * the field's type. For six clickable views it also installs a debouncing click listener that
 * forwards to onViewClicked or updateChangeCollect. Those six views are kept in this object's own
 * fields because unbind needs them to remove the listeners. unbind clears every field it set on
 * the fragment and drops the target, so it can succeed once per binding; a second call throws.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.item.GoodsTupView;
import com.youth.banner.Banner;

public class GoodFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private GoodFragment target;

  /**
   * Each of these View fields keeps a view that received a click listener so unbind can detach it;
   * the fragment may have no field for that view, as with the cut and add buttons.
   */
  private View tvCartView;

  private View tvCollectView;

  private View tvBtnAddCartView;

  private View llactivitPPlyoutView;

  private View ivBtnCutView;

  private View ivBtnAddView;

  /**
   * Expects source to be the inflated layout root holding every id below; lookups run in the order
   * written, and the first missing id throws with the fields bound so far left in place.
   */
  public GoodFragment_ViewBinding(final GoodFragment target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a lookup and a click listener.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class, so every id listed here must exist in the
    // layout with a matching type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
    target.view_gdel_numlyout = Utils.findRequiredViewAsType(source, R.id.view_gdel_numlyout, "field 'view_gdel_numlyout'", LinearLayout.class);
    target.view_gdel_num = Utils.findRequiredViewAsType(source, R.id.view_gdel_num, "field 'view_gdel_num'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceSell = Utils.findRequiredViewAsType(source, R.id.tv_price_sell, "field 'tvPriceSell'", TextView.class);
    target.tvPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.detail_cprice = Utils.findRequiredViewAsType(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
    target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
    target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
    target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
    target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
    target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Clickable views are found first as a plain View so the same reference can be cast into the
    // fragment field and also stored for unbind; the Butterknife DebouncingOnClickListener drops a
    // tap that comes too quickly after a previous one.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tv_cart, tv_btn_addcart, ll_activit_pp_lyout, iv_btn_cut and iv_btn_add views all
        // share onViewClicked and pass the clicked view, so that method has to tell them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the others, the collect view calls updateChangeCollect with no argument, so the
        // clicked view is not passed on.
        target.updateChangeCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
    target.tvBtnAddCart = Utils.castView(view, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
    tvBtnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
    target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
    target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
    target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
    llactivitPPlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
    target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
    target.tvbuyJefftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_jefftext, "field 'tvbuyJefftext'", TextView.class);
    target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
    target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
    target.goods_del_msg = Utils.findRequiredViewAsType(source, R.id.goods_del_msg, "field 'goods_del_msg'", TextView.class);
    target.detailConfigLyout = Utils.findRequiredViewAsType(source, R.id.detail_config_lyout, "field 'detailConfigLyout'", LinearLayout.class);
    target.detailConfigImg = Utils.findRequiredViewAsType(source, R.id.detail_config_img, "field 'detailConfigImg'", ImageView.class);
    // These fields are typed as the project's own custom view classes, so the layout must declare
    // those exact classes at these ids or the cast fails.
    target.gdel_coupon_view = Utils.findRequiredViewAsType(source, R.id.gdel_coupon_view, "field 'gdel_coupon_view'", GdelCouponView.class);
    target.gdel_huodong_view = Utils.findRequiredViewAsType(source, R.id.gdel_huodong_view, "field 'gdel_huodong_view'", GdelHuodongView.class);
    target.del_web = Utils.findRequiredViewAsType(source, R.id.del_web, "field 'del_web'", GDelHtmlView.class);
    target.del_zk = Utils.findRequiredViewAsType(source, R.id.del_zk, "field 'del_zk'", GDelZkView.class);
    target.del_zuhe_view = Utils.findRequiredViewAsType(source, R.id.del_zuhe_view, "field 'del_zuhe_view'", GDelZuheView.class);
    target.gdel_jtj_re = Utils.findRequiredViewAsType(source, R.id.gdel_jtj_re, "field 'gdel_jtj_re'", RecyclerView.class);
    target.gdel_tuij_view = Utils.findRequiredViewAsType(source, R.id.gdel_tuij_view, "field 'gdel_tuij_view'", GdelTuijView.class);
    target.del_tups = Utils.findRequiredViewAsType(source, R.id.del_tups, "field 'del_tups'", GoodsTupView.class);
    // The cut and add buttons are bound only for their click handler; the fragment gets no field
    // for them, and the views are reachable only through ivBtnCutView and ivBtnAddView here.
    view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    ivBtnCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    ivBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clears below still reach
    // the fragment while a repeat call sees null and throws.
    GoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is set back to null, so the fragment holds no
    // views after unbind and any of its code reading them afterward gets null.
    target.banner = null;
    target.view_gdel_numlyout = null;
    target.view_gdel_num = null;
    target.tvName = null;
    target.tvPriceSell = null;
    target.tvPriceCost = null;
    target.llPrice = null;
    target.detail_cprice = null;
    target.llCouponInfo = null;
    target.tvPriceShop = null;
    target.llPriceShop = null;
    target.tvBuyFixed = null;
    target.llBuyFixed = null;
    target.etNumIn = null;
    target.tvStock = null;
    target.tvXG = null;
    target.tlContent = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvCart = null;
    target.tvCollect = null;
    target.tvBtnAddCart = null;
    target.llActivitPP = null;
    target.imgActivitPP = null;
    target.tvActivitPPtext = null;
    target.llactivitPPlyout = null;
    target.llbuySpe = null;
    target.tvbuySpetext = null;
    target.tvbuyJefftext = null;
    target.tvbuyEfftext = null;
    target.detailLyout = null;
    target.goods_del_msg = null;
    target.detailConfigLyout = null;
    target.detailConfigImg = null;
    target.gdel_coupon_view = null;
    target.gdel_huodong_view = null;
    target.del_web = null;
    target.del_zk = null;
    target.del_zuhe_view = null;
    target.gdel_jtj_re = null;
    target.gdel_tuij_view = null;
    target.del_tups = null;

    // Listeners are removed before the stored views are released, which ends the hold that each
    // listener's captured target keeps on the fragment.
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvBtnAddCartView.setOnClickListener(null);
    tvBtnAddCartView = null;
    llactivitPPlyoutView.setOnClickListener(null);
    llactivitPPlyoutView = null;
    ivBtnCutView.setOnClickListener(null);
    ivBtnCutView = null;
    ivBtnAddView.setOnClickListener(null);
    ivBtnAddView = null;
  }
}
