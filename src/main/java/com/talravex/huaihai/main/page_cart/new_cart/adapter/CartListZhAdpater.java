/*
 * Draws the combined cart list from BaseCartBean rows whose item type picks a layout: 21 is a
 * goods row, 23 a fixed list of gifts and 24 a selectable gift pool. convert switches on the view
 * type and casts baseBean to CartGoods for type 21 or to CartItem for types 23 and 24. The goods
 * row reports taps on its checkbox, minus button, quantity field and plus button through the
 * adapter's child-click callback. The gift pool flips its open state and then calls
 * CartListTool.upOpen and upData. Nested gift lists are rebuilt on each bind, either with inflated
 * views or with a fresh CartGiftAdapter.
 */
package com.talravex.huaihai.main.page_cart.new_cart.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.main.page_cart.bean.BaseCartBean;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.bean.CartZhBean;
import com.talravex.huaihai.main.page_cart.bean.CartZhInfoBean;
import com.talravex.huaihai.main.page_cart.bean.CartZhLyoutBean;
import com.talravex.huaihai.main.page_cart.new_cart.CartListTool;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

public class CartListZhAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {
    public CartListZhAdpater(List<BaseCartBean> data) {
        super(data);
        // Each bean's item type must equal one of these three codes so that its layout is found.
        addItemType(21, R.layout.item_cart_goods_new);
        addItemType(23, R.layout.item_cart_goods_new_zh_zp2);
        addItemType(24, R.layout.item_cart_goods_new_zh_zp_lyout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        switch (helper.getItemViewType()) {
            case 24:
                helper.addOnClickListener(R.id.cart_zp_but_lyout);
                CartItem goods_num00 = (CartItem) item.baseBean;
                // The pool's threshold text becomes the row title. poolInfo holds every gift that
                // can be chosen, and openStatus records whether the row is expanded.
                CartZhLyoutBean giftPool = goods_num00.getGiftPool();
                helper.setText(R.id.cart_zp_name, giftPool.threshold);
                List<CartZhInfoBean> poolInfoBeans = new ArrayList<>();
                LinearLayout cart_zp_but_lyout = helper.getView(R.id.cart_zp_but_lyout);
                cart_zp_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The open state toggles between 0 and 1: 1 becomes 0, and 0 or any other
                        // value becomes 1. upOpen and upData then run so the list is redrawn with
                        // the new state.
                        giftPool.openStatus = giftPool.openStatus == 1 ? 0 : 1;
                        CartListTool.upOpen(goods_num00);
                        CartListTool.upData();
                    }
                });
                // A null, empty or single-entry pool hides the toggle and passes poolInfo on
                // unchanged. A null poolInfo is also passed on as is.
                if (ListUtils.isEmpty(giftPool.poolInfo)|| giftPool.poolInfo.size()<=1) {
                    poolInfoBeans = giftPool.poolInfo;
                    cart_zp_but_lyout.setVisibility(View.GONE);
                } else if (giftPool.poolInfo.size() > 1) {
                    cart_zp_but_lyout.setVisibility(View.VISIBLE);
                    // When expanded, every gift is shown and the toggle reads "收起" with an up
                    // arrow.
                    if (giftPool.openStatus == 1) {
                        poolInfoBeans = giftPool.poolInfo;
                        helper.setText(R.id.cart_zp_but_text, "收起");
                        helper.setImageResource(R.id.cart_zp_but_img, R.drawable.ic_screen_up);
                    } else {
                        // When collapsed, only the first entry with select == 1 is kept. For
                        // example, with three gifts where only the second is selected, one row
                        // appears. With no selected gift the nested list is empty.
                        for (int i = 0; i < giftPool.poolInfo.size(); i++) {
                            if (giftPool.poolInfo.get(i).select == 1) {
                                poolInfoBeans.add(giftPool.poolInfo.get(i));
                                break;
                            }
                        }
                        helper.setText(R.id.cart_zp_but_text, "展开");
                        helper.setImageResource(R.id.cart_zp_but_img, R.drawable.ic_screen_down);
                    }
                }
                // setZpList builds the nested list from whichever subset was chosen above.
                setZpList(helper, poolInfoBeans);
                break;
            case 23:
                CartItem goods_num = (CartItem) item.baseBean;
                List<CartZhBean> giftList = goods_num.getGiftList();
                LinearLayout lyout = helper.getView(R.id.cart_zp_lyout);
                // Recycled holders still carry the gift views of their previous row. Clearing them
                // first stops the gifts from piling up, and giftList must be non-null for the loop
                // below.
                lyout.removeAllViews();
                for (int i = 0; i < giftList.size(); i++) {
                    lyout.addView(getLowZp(giftList.get(i)));
                }
                break;
            case 21:
                CartGoods itemGoods = (CartGoods) item.baseBean;
                setData(helper, itemGoods);
                // The click handling for these ids lives with the owner of this adapter's
                // child-click listener, which receives the view and its position.
                helper.addOnClickListener(R.id.check_0,
                        R.id.iv_btn_cut,
                        R.id.et_num_in,
                        R.id.iv_btn_add);
                //选中
                helper.setImageResource(R.id.check_0,
                        ((CartGoods) item.baseBean).getSelection() == 1 ? R.drawable.icon_checkbox_cart_ok : R.drawable.icon_checkbox_cart_un);
                break;
        }
    }

    /**
     * Fills a type-21 goods row. It covers the same fields as the simpler cart row, plus the
     * middle-pack size, the editable quantity, the purchase limit, whether the quantity can be
     * changed, three promotion banners and any multi-piece price rows.
     */
    private void setData(BaseViewHolder helper, CartGoods item) {
        GoodsTabsView goodsTabsView = helper.getView(R.id.cart_tabs);
        List<String> strings = new ArrayList<>();
        if(item.getGoodsLabels() != null){
            for (CartGoods.GoodsLabelsBean mVogueRule : item.getGoodsLabels()) {
                strings.add(""+mVogueRule.getType());
            }
        }
        goodsTabsView.setTabs(strings);
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImgDown.loadGoods(iv_img, item.getThumbnail());

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_company, "厂家:" + item.getManufacturerName());
        helper.setText(R.id.tv_model, "规格:" + item.getSpecification());
        // A pack size of zero or less is shown as 1. For example, 0 renders as "中包装：1".
        helper.setText(R.id.tv_zbz,"中包装：" + (item.getPackages() > 0 ? item.getPackages() : 1));
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getExpirationDate()) ? "效期：无" : "效期：" + item.getExpirationDate());
        helper.setText(R.id.tv_price, BankTools.showMoney(item.getNumPrice(item.getCartTempNumber())));

        helper.setText(R.id.et_num_in, "" + item.getCartTempNumber());
        // The limit badge is hidden when the limit is zero or less, or when it equals the stock
        // number. A limit of 10 with stock 50 shows "限购：10".
        if (item.getRestrictBuyNumber() <= 0 || item.getRestrictBuyNumber() == item.getStockNum()) {
            helper.setGone(R.id.tv_xg, false);
        } else {
            helper.setGone(R.id.tv_xg, true);
            helper.setText(R.id.tv_xg, "限购：" + item.getRestrictBuyNumber());
        }
        //是否能改数量
        if (item.getIsUpdateNumber() == 1) {
            // getIsUpdateNumber == 1 picks the active minus and plus icons, and any other value
            // picks the disabled ones. The click registration for both buttons stays the same
            // either way.
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        // The tiered-price banner appears only when the basket type is 4 and a message is present.
        if ((item.getBasketType() == 4) && !TextUtils.isEmpty(item.getMsg())) {
            helper.setGone(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "阶梯价");
            helper.setText(R.id.tv_activit_info_jtj, item.getMsg());
        } else {
            helper.setGone(R.id.ll_activit_jtj, false);
        }
        //爆品金
        if (item.getVogueRule() != null) {
            // The popular-item bonus banner shows whenever a vogue rule exists, using that rule's
            // message.
            helper.setGone(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "爆品金");
            helper.setText(R.id.tv_activit_info_bpj, item.getVogueRule().getMsg());
        } else {
            helper.setGone(R.id.ll_activit_bpj, false);
        }
        //common_zp
        if (item.getGiftGoodsViews() != null && item.getGiftGoodsViews().size() > 0) {
            // The banner title comes from the label types collected earlier, and type "17" takes
            // precedence over "4".
            helper.setGone(R.id.ll_activit, true);
            if (strings.contains("17")) helper.setText(R.id.tv_activit_name, "换购");
            else if (strings.contains("4")) helper.setText(R.id.tv_activit_name, "买赠");
            // Only the first gift entry drives the banner remark and the gift line.
            PlaceGoods.GiftGoods giftGoodsViews = item.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info, giftGoodsViews.getRemark());
            // The gift line appears only when the giveaway quantity is positive. Its amount is
            // quantity times gift price, so 3 gifts at 2.5 each show 7.5.
            if (giftGoodsViews.getGiveawayQuantity() > 0) {
                helper.setGone(R.id.ll_zp, true);
                helper.setText(R.id.tv_zp_name, giftGoodsViews.getName());
                helper.setText(R.id.tv_zp_num, "X" + giftGoodsViews.getGiveawayQuantity());
                helper.setText(R.id.tv_zp_price, BankTools.showRmbMoney(giftGoodsViews.getGiveawayQuantity()*giftGoodsViews.getGiftPrice()));
            } else {
                helper.setGone(R.id.ll_zp, false);
            }
        } else {
            helper.setGone(R.id.ll_zp, false);
            helper.setGone(R.id.ll_activit, false);
        }
        //多件价格
        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        // Both branches clear the container, so a recycled row never keeps the price views of
        // another item.
        if (ListUtils.isEmpty(item.getMultiPrice())) {
            ll_bc.setVisibility(View.GONE);
            ll_bc.removeAllViews();
        } else {
            ll_bc.setVisibility(View.VISIBLE);
            ll_bc.removeAllViews();
            for (int i = 0; i < item.getMultiPrice().size(); i++) {
                ll_bc.addView(getPirceView(item.getMultiPrice().get(i)));
            }
        }

    }

    /**
     * Inflates one multi-piece price row with no parent and fills in its title, formatted price
     * and "x" plus the quantity.
     */
    private View getPirceView(CartGoods.MultiPrice rebate) {
        View rebateView = View.inflate(mContext, R.layout.view_cart_ptj, null);
        TextView tvTjmc = rebateView.findViewById(R.id.tv_tjmc);
        TextView tvTj = rebateView.findViewById(R.id.tv_tj);
        TextView tvTjsl = rebateView.findViewById(R.id.tv_tjsl);
        tvTjmc.setText(rebate.getTitle());
        tvTj.setText(BankTools.showRmbMoney(rebate.getPrice()));
        tvTjsl.setText("x" + rebate.getNumber());//XX单位
        return rebateView;
    }

    /**
     * Builds one fixed-gift line showing its name, quantity and price.
     */
    private View getLowZp(CartZhBean goods_num) {
        View view = View.inflate(mContext, R.layout.item_cart_goods_new_zh_zp2_item, null);
        TextView cart_zp_text = view.findViewById(R.id.cart_zp_text);
        TextView cart_zp_num = view.findViewById(R.id.cart_zp_num);
        TextView cart_zp_price = view.findViewById(R.id.cart_zp_price);
        cart_zp_text.setText(goods_num.name);
        cart_zp_num.setText("x" + goods_num.number);
        cart_zp_price.setText(BankTools.showRmbMoney(goods_num.price));
        // The price text is kept visible only when the string parses to a value above zero. A null
        // price or a value of zero or less hides it.
        if (goods_num.price != null) {
            if (Double.parseDouble(goods_num.price) > 0)
                cart_zp_price.setVisibility(View.VISIBLE);
            else cart_zp_price.setVisibility(View.GONE);
        } else cart_zp_price.setVisibility(View.GONE);

        return view;
    }

    /**
     * Each bind creates a new CartGiftAdapter and LinearLayoutManager for the nested list. Nested
     * scrolling is turned off so the inner list moves with the outer one.
     */
    private void setZpList(BaseViewHolder helper, List<CartZhInfoBean> goods_zp) {
        CartGiftAdapter zpGoodsListAdapter = new CartGiftAdapter(goods_zp);
        RecyclerView cart_zp_re = helper.getView(R.id.cart_zp_re);
        cart_zp_re.setAdapter(zpGoodsListAdapter);
        cart_zp_re.setLayoutManager(new LinearLayoutManager(mContext));
        cart_zp_re.setNestedScrollingEnabled(false);
    }
}
