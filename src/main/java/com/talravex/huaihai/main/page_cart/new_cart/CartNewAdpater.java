/*
 * Binds a shopping-cart list that mixes group headers, goods rows, combo lists, package views and
 * divider lines, each bound by the integer type of its BaseCartBean. The constructor maps each
 * type to a layout, and convert casts the bean's baseBean to the class that type expects. Goods
 * rows share setData, which fills text, tags, price tiers, promotions, gifts and price lines.
 * Holders are recycled, so every optional section is set both ways on each bind, with child views
 * cleared before they are re-added.
 */
package com.talravex.huaihai.main.page_cart.new_cart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.main.page_cart.bean.BaseCartBean;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.new_cart.adapter.CartJtPriceAdapter;
import com.talravex.huaihai.main.page_cart.new_cart.cart_view.CartBaoView;
import com.talravex.huaihai.main.page_cart.new_cart.cart_view.CartListZhView;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.item.GoodsTabsView;
import com.talravex.huaihai.tools.item.GoodsTupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Types 1 and 4 share one goods layout and differ only in how convert binds them; type 100 is a
 * divider that convert leaves unbound through its default branch.
 */
public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    public CartNewAdpater(List<BaseCartBean> data) {
        super(data);
        addItemType(3, R.layout.item_cart_group);
        addItemType(1, R.layout.item_cart_goods_new);
        addItemType(4, R.layout.item_cart_goods_new);
        addItemType(2, R.layout.item_cart_goods_new_zh);

        addItemType(5, R.layout.item_cart_goods_new_bao);

        addItemType(100, R.layout.view_line_10dp);
    }

    /**
     * The view type picks the cast of item.baseBean, so a bean whose type and baseBean class
     * disagree throws a ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        switch (helper.getItemViewType()) {
            case 3:
                // The clear button is registered as a child click so the adapter's child-click
                // listener can handle it; it is hidden only for the group whose tag equals the
                // literal "失效".
                helper.addOnClickListener(R.id.tv_btn_clear);
                CartItem bean = (CartItem) item.baseBean;
                helper.setText(R.id.tv_tag, bean.getTag());
                helper.setText(R.id.tv_info, bean.getMsg());
                if ("失效".equals(bean.getTag())) {
                    helper.setGone(R.id.tv_btn_clear, true);
                } else {
                    helper.setGone(R.id.tv_btn_clear, false);
                }

                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                GradientDrawable myGrad = (GradientDrawable) tv_tag.getBackground();
                // An unparsable color string throws from Color.parseColor; catching it lets the
                // header still bind, keeping whatever color the tag background and info text
                // already had.
                try {
                    myGrad.setColor(Color.parseColor(bean.getColor()));
                    tv_info.setTextColor(Color.parseColor(bean.getColor()));
                } catch (Exception e) {
                }
                break;
            case 1:
                // Only active goods rows (type 1) register child clicks for the checkbox, quantity
                // controls, row and delete button; type 4 rows register none.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add, R.id.ll_item, R.id.tv_delete);
                CartGoods item0 = (CartGoods) item.baseBean;
                // A selection value of exactly 1 shows the checked box; any other value shows it
                // unchecked.
                helper.setImageResource(R.id.check_0, item0.getSelection() == 1 ? R.drawable.icon_checkbox_cart_ok : R.drawable.icon_checkbox_cart_un);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);
                setData(helper, item0);
                break;
            case 4:
                CartGoods item1 = (CartGoods) item.baseBean;
                helper.setImageResource(R.id.check_0, R.drawable.icon_checkbox_cart_un);
                // Unavailable goods hide the quantity controls and always show an unchecked box,
                // while reusing the same detail binding as active goods.
                helper.setGone(R.id.ll_num, false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                setData(helper, item1);
                break;
            case 5:
                ((CartBaoView) helper.getView(R.id.cart_bao_view)).setData((CartItem) item.baseBean);
                break;
            case 2:
                ((CartListZhView) helper.getView(R.id.cart_list_zhview)).setZhList((CartItem) item.baseBean, helper.getLayoutPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Fills one goods row. The label list built first is reused near the end to name the gift
     * promotion.
     */
    private void setData(BaseViewHolder helper, CartGoods item0) {
        GoodsTabsView tabsView = helper.getView(R.id.cart_tabs);
        List<String> tabs = new ArrayList<>();
        if (item0.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean l : item0.getGoodsLabels()) {
                // Label types are kept as strings, so the later checks compare against "17" and
                // "4".
                tabs.add(l.getType() + "");
            }
        }
        tabsView.setTabs(tabs);

        GoodsTupView tupsView = helper.getView(R.id.cart_tups);
        tupsView.setTups(item0.getGoodsTagApp());

        ImgDown.loadGoods(((ImageView) helper.getView(R.id.iv_img)), item0.getThumbnail());

        helper.setText(R.id.tv_name, item0.getName());
        helper.setText(R.id.tv_company, "厂家:" + item0.getManufacturerName());
        helper.setText(R.id.tv_model, "规格:" + item0.getSpecification());
        // A package count of zero or below is shown as "1"; a positive count goes through
        // subZeroAndDot before display.
        helper.setText(R.id.tv_zbz, "中包装：" + (item0.getPackages() > 0 ? Tools.subZeroAndDot(item0.getPackages() + "") : "1"));
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item0.getExpirationDate()) ? "效期：无" : "效期：" + item0.getExpirationDate());
        // The price is looked up for the current temporary cart quantity; a result of exactly 0.0
        // shows the literal "缺货" in place of an amount.
        helper.setText(R.id.tv_price, item0.getNumPrice(item0.getCartTempNumber()) != 0.0 ? BankTools.showMoney(item0.getNumPrice(item0.getCartTempNumber())) : "缺货");
        helper.setText(R.id.et_num_in, Tools.subZeroAndDot(item0.getCartTempNumber() + ""));
        helper.setGone(R.id.is_yhj, !item0.isCouponEnabled());

        // The purchase limit shows only when it is positive and differs from stock; for example, a
        // limit of 5 with stock 20 shows "限购：5", but a limit of 20 with stock 20 hides it.
        if (item0.getRestrictBuyNumber() > 0 && item0.getRestrictBuyNumber() != item0.getStockNum()) {
            helper.setGone(R.id.tv_xg, true);
            helper.setText(R.id.tv_xg, "限购：" + item0.getRestrictBuyNumber());
        } else {
            helper.setGone(R.id.tv_xg, false);
        }

        // An isUpdateNumber of 1 shows the active plus and minus icons; any other value shows the
        // greyed ones.
        if (item0.getIsUpdateNumber() == 1) {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }

        RecyclerView ll_jt_recyclerview = helper.getView(R.id.ll_jt_re);
        LinearLayout ll_jt = helper.getView(R.id.ll_jt);

        // Tier prices show only for price_type 1 with a non-empty differential list. Each entry is
        // given the goods unit before a new three-column adapter is set, and this happens on every
        // bind.
        if (item0.getPromotionInfo() != null && item0.getPromotionInfo().getPrice_type() == 1 && !ListUtils.isEmpty(item0.getPromotionInfo().getDifferential_price())) {
            for (int i = 0; i < item0.getPromotionInfo().getDifferential_price().size(); i++) {
                item0.getPromotionInfo().getDifferential_price().get(i).setUnit(item0.getUnit());
            }

            CartJtPriceAdapter adapter = new CartJtPriceAdapter(item0.getPromotionInfo().getDifferential_price());
            ll_jt_recyclerview.setAdapter(adapter);
            ll_jt_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ll_jt.setVisibility(View.VISIBLE);
        } else {
            ll_jt.setVisibility(View.GONE);
        }

        // Each optional promotion block below is set visible or gone on every bind, so a recycled
        // holder never keeps a block from an earlier item.
        if (!TextUtils.isEmpty(item0.getSingle_reduce_message())) {
            helper.setGone(R.id.ll_dpmj_lyout, true);
            helper.setText(R.id.tv_dpmj_txt, item0.getSingle_reduce_message());
        } else {
            helper.setGone(R.id.ll_dpmj_lyout, false);
        }

        // basket type 4: tiered price
        if (item0.getBasketType() == 4 && !TextUtils.isEmpty(item0.getMsg())) {
            helper.setGone(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "阶梯价");
            helper.setText(R.id.tv_activit_info_jtj, item0.getMsg());
        } else {
            helper.setGone(R.id.ll_activit_jtj, false);
        }

        // The final-price line appears only for a discount price above zero.
        if (item0.getDiscountPrice() > 0) {
            helper.setGone(R.id.tv_price_dsj, true);
            helper.setText(R.id.tv_price_dsj, "到手价：" + BankTools.showRmbMoney(item0.getDiscountPrice()));
        } else {
            helper.setGone(R.id.tv_price_dsj, false);
        }

        if (item0.getVogueRule() != null) {
            helper.setGone(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "爆品金");
            helper.setText(R.id.tv_activit_info_bpj, item0.getVogueRule().getMsg());
        } else {
            helper.setGone(R.id.ll_activit_bpj, false);
        }

        // Only the first gift entry is shown. Label "17" takes priority over "4" when naming the
        // promotion.
        if (null != item0.getGiftGoodsViews() && item0.getGiftGoodsViews().size() > 0) {
            helper.setGone(R.id.ll_activit, true);
            if (tabs.contains("17")) {
                helper.setText(R.id.tv_activit_name, "换购");
            } else {
                if (tabs.contains("4")) {
                    helper.setText(R.id.tv_activit_name, "买赠");
                }
            }

            PlaceGoods.GiftGoods giftGoods = item0.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info, giftGoods.getRemark());
            if (giftGoods.getGiveawayQuantity() > 0) {
                helper.setGone(R.id.ll_zp, true);
                helper.setText(R.id.tv_zp_name, giftGoods.getName());
                helper.setText(R.id.tv_zp_num, "X" + giftGoods.getGiveawayQuantity());
                // The gift value is the quantity times the unit gift price; for example, 2 × 3.5
                // shows 7.0 through showRmbMoney.
                helper.setText(R.id.tv_zp_price, BankTools.showRmbMoney(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
            } else {
                helper.setGone(R.id.ll_zp, false);
            }
        } else {
            helper.setGone(R.id.ll_zp, false);
            helper.setGone(R.id.ll_activit, false);
        }


        // Child views are removed in both branches, so a recycled holder does not keep price lines
        // from an earlier item; one line is then added for each multiPrice entry, in list order.
        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        if (ListUtils.isEmpty(item0.getMultiPrice())) {
            ll_bc.setVisibility(View.GONE);
            ll_bc.removeAllViews();
        } else {
            ll_bc.setVisibility(View.VISIBLE);
            ll_bc.removeAllViews();
            for (int i = 0; i < item0.getMultiPrice().size(); i++) {
                ll_bc.addView(getPirceView(item0.getMultiPrice().get(i)));
            }
        }

    }

    /**
     * Builds one multi-price line with its title, formatted price and "x" quantity. It is inflated
     * without a parent, and the caller adds it to the row.
     */
    private View getPirceView(CartGoods.MultiPrice item) {

        View v = View.inflate(mContext, R.layout.view_cart_ptj, null);
        TextView tv_mc = (TextView) v.findViewById(R.id.tv_tjmc);
        TextView tv_tj = (TextView) v.findViewById(R.id.tv_tj);
        TextView tv_tjsl = (TextView) v.findViewById(R.id.tv_tjsl);

        tv_mc.setText(item.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(item.getPrice()));
        tv_tjsl.setText("x" + item.getNumber());

        return v;
    }
}
