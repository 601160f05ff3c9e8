/*
 * Binds one cart goods row and turns taps on it into calls on the shared `CartModel`. `bindData`
 * looks up the `CartGoods` by group and child position and stores it in `goods`. It then sets the
 * background, label badges, text fields, promotion panels and the quantity stepper from it. The
 * click, check and popup handlers all act on whatever `goods` holds when they run. Quantity
 * changes follow one order: compute the new number through `NumTools`, store it as the cart temp
 * number, display it, pass it to `cartModel.updateNum`, then refresh the price. Check changes
 * update `unCheckIds`, then ask the model to recompute.
 */
package com.talravex.huaihai.main.page_cart.low_cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.dialog.NumInputPop;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.low_cart.CartModel;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.num.NumTools;

import java.util.ArrayList;
import java.util.List;

public class GoodViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CartModel cartModel;
    View itemContent;
    View vSpan;
    Context context;
    TextView tvTag1;
    TextView tvTag2;
    TextView tvTag3;
    TextView tvTag4;
    TextView tvTag5;
    TextView tvTag6;
    TextView tvTag7;
    TextView tvTag8;
    TextView tvTag9;
    TextView tvTag10;
    TextView tvTag11;
    TextView tvTag12;
    TextView tvTag13;
    TextView tvTag14;
    TextView tvTag16;
    TextView tvTag17;
    TextView tvTag18;
    LinearLayout llActivit;
    TextView tvActivitName;
    TextView tvActivitInfo;
    LinearLayout llActivitJT;
    TextView tvActivitNameJT;
    TextView tvActivitInfoJT;
    LinearLayout llActivitBpj;
    TextView tvActivitNameBpj;
    TextView tvActivitInfoBpj;
    ImageView ivbtnDell;
    TextView is_yhj;
    CheckBox checkBox;
    ImageView ivIcon;
    TextView tvName;
    TextView tvHolder;
    TextView tvCompany;
    TextView tvModel;
    TextView tvZbz;
    TextView tvDate;
    TextView tvXg;
    TextView tvPrice;
    TextView tvCostPrice;
    LinearLayout llnum;
    public TextView etNum;
    ImageView ivBtnCut;
    ImageView ivBtnAdd;
    ImageView ivZpTop;
    LinearLayout llZp;
    TextView tvZpName;
    TextView tvZpNum;
    TextView tvZpPrice;


    public GoodViewHolder(Context context, CartModel cartModel, View view) {
        this.context = context;
        this.cartModel = cartModel;
        itemContent = view.findViewById(R.id.ll_item);
        vSpan = view.findViewById(R.id.v_span_bottom);
        tvTag1 = view.findViewById(R.id.tv_tag_1);
        tvTag2 = view.findViewById(R.id.tv_tag_2);
        tvTag3 = view.findViewById(R.id.tv_tag_3);
        tvTag4 = view.findViewById(R.id.tv_tag_4);
        tvTag5 = view.findViewById(R.id.tv_tag_5);
        tvTag6 = view.findViewById(R.id.tv_tag_6);
        tvTag7 = view.findViewById(R.id.tv_tag_7);
        tvTag8 = view.findViewById(R.id.tv_tag_8);
        tvTag9 = view.findViewById(R.id.tv_tag_9);
        tvTag10 = view.findViewById(R.id.tv_tag_10);
        tvTag11 = view.findViewById(R.id.tv_tag_11);
        tvTag12 = view.findViewById(R.id.tv_tag_12);
        tvTag13 = view.findViewById(R.id.tv_tag_13);
        tvTag14 = view.findViewById(R.id.tv_tag_14);
        tvTag16 = view.findViewById(R.id.tv_tag_16);
        tvTag17 = view.findViewById(R.id.tv_tag_17);
        tvTag18 = view.findViewById(R.id.tv_tag_18);
        llActivit = view.findViewById(R.id.ll_activit);
        tvActivitName = view.findViewById(R.id.tv_activit_name);
        tvActivitInfo = view.findViewById(R.id.tv_activit_info);
        llActivitJT = view.findViewById(R.id.ll_activit_jtj);
        tvActivitNameJT = view.findViewById(R.id.tv_activit_name_jtj);
        tvActivitInfoJT = view.findViewById(R.id.tv_activit_info_jtj);
        llActivitBpj = view.findViewById(R.id.ll_activit_bpj);
        tvActivitNameBpj = view.findViewById(R.id.tv_activit_name_bpj);
        tvActivitInfoBpj = view.findViewById(R.id.tv_activit_info_bpj);
        ivbtnDell = view.findViewById(R.id.iv_btn_dell);
        is_yhj = view.findViewById(R.id.is_yhj);
        checkBox = view.findViewById(R.id.check_0);
        ivIcon = view.findViewById(R.id.iv_img);
        tvName = view.findViewById(R.id.tv_name);
        tvHolder = view.findViewById(R.id.tv_holder);
        tvCompany = view.findViewById(R.id.tv_company);
        tvModel = view.findViewById(R.id.tv_model);
        tvZbz = view.findViewById(R.id.tv_zbz);
        tvDate = view.findViewById(R.id.tv_date);
        tvXg = view.findViewById(R.id.tv_xg);
        tvPrice = view.findViewById(R.id.tv_price);
        tvCostPrice = view.findViewById(R.id.tv_price_cost);
        // The strike-through flag is set once here because the paint keeps it across rebinds of
        // the recycled view.
        tvCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        llnum = view.findViewById(R.id.ll_num);
        etNum = view.findViewById(R.id.et_num_in);
        ivBtnCut = view.findViewById(R.id.iv_btn_cut);
        ivBtnAdd = view.findViewById(R.id.iv_btn_add);

        ivZpTop = view.findViewById(R.id.iv_zp_top);
        llZp = view.findViewById(R.id.ll_zp);
        tvZpName = view.findViewById(R.id.tv_zp_name);
        tvZpNum = view.findViewById(R.id.tv_zp_num);
        tvZpPrice = view.findViewById(R.id.tv_zp_price);

        ivBtnAdd.setOnClickListener(this);
        ivBtnCut.setOnClickListener(this);
        etNum.setOnClickListener(this);
        ivbtnDell.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        // The detail page opens for the goods bound at click time. This relies on `bindData`
        // having run before the row can be tapped, since `goods` is null until then.
        view.setOnClickListener(v -> GoodsDetailActivity.start(context, goods.getCartGoodsId()));
    }

    /**
     * Set on every bind and read by every handler, including the quantity popup callback, which
     * may run after the row has been rebound.
     */
    public CartGoods goods;


    public void bindData(int groupPosition, int childPosition, boolean isLastGroup, boolean isLastChild) {
        goods = cartModel.cartGroups.get(groupPosition).getList().get(childPosition);
        // Four background cases come from last-child and basket status 1. For example, the last
        // child with status 1 gets `bg_cart_group_bottom_unable`, and a middle child with status 0
        // gets `bg_cart_group_middle`.
        if (isLastChild) {
            itemContent.setBackgroundResource(
                    goods.getBasketStatus() == 1 ? R.drawable.bg_cart_group_bottom_unable : R.drawable.bg_cart_group_bottom);
        } else {
            itemContent.setBackgroundResource(
                    goods.getBasketStatus() == 1 ? R.drawable.bg_cart_group_middle_unable : R.drawable.bg_cart_group_middle);
        }

        // The bottom spacer appears only under the very last child of the very last group.
        if (isLastGroup && isLastChild) {
            vSpan.setVisibility(View.VISIBLE);
        } else {
            vSpan.setVisibility(View.GONE);
        }


        // Goes through `setCheckBox` so that restoring the stored state doesn't fire
        // `onCheckedChanged`. Otherwise it would change `unCheckIds` and re-run the model totals
        // on every bind.
        setCheckBox(goods.isChecked());
        ImgDown.loadGoods(ivIcon, goods.getThumbnail());
        // Label types become strings so each badge needs one `contains` check. Labels of types 4
        // and 17 give ["4","17"], which shows `tvTag4` and `tvTag17` and hides the rest. Type 15
        // and types above 18 have no badge.
        List<String> type = new ArrayList<>();
        if (goods.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean bean : goods.getGoodsLabels()) {
                type.add(bean.getType() + "");
            }
        }
        tvTag1.setVisibility(type.contains("1") ? View.VISIBLE : View.GONE);
        tvTag2.setVisibility(type.contains("2") ? View.VISIBLE : View.GONE);
        tvTag3.setVisibility(type.contains("3") ? View.VISIBLE : View.GONE);
        tvTag4.setVisibility(type.contains("4") ? View.VISIBLE : View.GONE);
        tvTag5.setVisibility(type.contains("5") ? View.VISIBLE : View.GONE);
        tvTag6.setVisibility(type.contains("6") ? View.VISIBLE : View.GONE);
        tvTag7.setVisibility(type.contains("7") ? View.VISIBLE : View.GONE);
        tvTag8.setVisibility(type.contains("8") ? View.VISIBLE : View.GONE);
        tvTag9.setVisibility(type.contains("9") ? View.VISIBLE : View.GONE);
        tvTag10.setVisibility(type.contains("10") ? View.VISIBLE : View.GONE);
        tvTag11.setVisibility(type.contains("11") ? View.VISIBLE : View.GONE);
        tvTag12.setVisibility(type.contains("12") ? View.VISIBLE : View.GONE);
        tvTag13.setVisibility(type.contains("13") ? View.VISIBLE : View.GONE);
        tvTag14.setVisibility(type.contains("14") ? View.VISIBLE : View.GONE);
        tvTag16.setVisibility(type.contains("16") ? View.VISIBLE : View.GONE);
        tvTag17.setVisibility(type.contains("17") ? View.VISIBLE : View.GONE);
        tvTag18.setVisibility(type.contains("18") ? View.VISIBLE : View.GONE);

        tvName.setText(goods.getName());
        tvCompany.setText("厂家:" + goods.getManufacturerName());
        tvModel.setText("规格:" + goods.getSpecification());
        // A package count of zero or less is shown as 1.
        tvZbz.setText("中包装：" + (goods.getPackages() > 0 ? goods.getPackages() : 1));
        if (TextUtils.isEmpty(goods.getExpirationDate())) {
            tvDate.setText("效期：无");
        } else {
            tvDate.setText("效期：" + goods.getExpirationDate());
        }
        // The limit shows only when positive and different from the stock number. A limit of 10
        // with stock 50 shows "限购：10"; a limit of 50 with stock 50 stays hidden.
        if (goods.getRestrictBuyNumber() > 0 && goods.getRestrictBuyNumber() != goods.getStockNum()) {
            tvXg.setText("限购：" + goods.getRestrictBuyNumber());
            tvXg.setVisibility(View.VISIBLE);
        } else {
            tvXg.setVisibility(View.GONE);
        }
        updateShowPrice();
        // The struck-through cost price is hidden on every bind.
        tvCostPrice.setVisibility(View.GONE);
        etNum.setText(goods.getCartTempNumber() + "");
        // Basket status 1 hides the quantity stepper and disables the checkbox. Any other status
        // restores both, since the view may be reused.
        if (goods.getBasketStatus() == 1) {
            llnum.setVisibility(View.GONE);
            checkBox.setEnabled(false);
        } else {
            llnum.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
        }
        // The delete button is hidden on every bind.
        ivbtnDell.setVisibility(View.GONE);

        // Only `isUpdateNumber` 1 gets the active stepper icons. `onClick` also returns early for
        // any other value, so the greyed icons match the disabled behaviour.
        if (goods.getIsUpdateNumber() == 1) {
            ivBtnCut.setImageResource(R.drawable.icon_goods_num_cut);
            ivBtnAdd.setImageResource(R.drawable.icon_goods_num_add);
        } else {
            ivBtnCut.setImageResource(R.drawable.icon_goods_num_uncut);
            ivBtnAdd.setImageResource(R.drawable.icon_goods_num_unadd);
        }


        //活动信息
        if (goods.getBasketType() == 4 && !TextUtils.isEmpty(goods.getMsg())) {
            llActivitJT.setVisibility(View.VISIBLE);
            tvActivitNameJT.setText("阶梯价");
            tvActivitInfoJT.setText(goods.getMsg());
        } else {
            llActivitJT.setVisibility(View.GONE);
        }
        if (goods.getVogueRule() != null) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tvActivitNameBpj.setText("爆品金");
            tvActivitInfoBpj.setText(goods.getVogueRule().getMsg());
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }

        // The gift panel uses only the first gift. Label 17 takes precedence over label 4 for the
        // panel title. The gift price shown is quantity times unit price, for example 2 × 5.0
        // gives 10.0 passed to `showRmbMoney`.
        if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0) {
            llActivit.setVisibility(View.VISIBLE);
            if (type.contains("17")) {
                tvActivitName.setText("换购");
            } else if (type.contains("4")) {
                tvActivitName.setText("买赠");
            }
            PlaceGoods.GiftGoods giftGoods = goods.getGiftGoodsViews().get(0);
            tvActivitInfo.setText(giftGoods.getRemark());
            if (giftGoods.getGiveawayQuantity() > 0) {
                llZp.setVisibility(View.VISIBLE);
                ivZpTop.setVisibility(View.VISIBLE);
                tvZpName.setText(giftGoods.getName());
                tvZpNum.setText("X" + giftGoods.getGiveawayQuantity());
                tvZpPrice.setText(BankTools.showRmbMoney(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
            } else {
                llZp.setVisibility(View.GONE);
                ivZpTop.setVisibility(View.GONE);
            }
        } else {
            llActivit.setVisibility(View.GONE);
            llZp.setVisibility(View.GONE);
            ivZpTop.setVisibility(View.GONE);
        }

        // The coupon badge is shown when coupons are not enabled for this goods.
        if (!goods.isCouponEnabled()) {
            is_yhj.setVisibility(View.VISIBLE);
        } else {
            is_yhj.setVisibility(View.GONE);
        }
    }


    /**
     * Detaching the listener around `setChecked` keeps programmatic changes from being treated as
     * user taps.
     */
    public void setCheckBox(boolean checked) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * The price is computed by the goods for its current temp number. It is called after every
     * quantity change so the shown price follows the stepper.
     */
    public void updateShowPrice() {
        tvPrice.setText(BankTools.showMoney(goods.getNumPrice(goods.getCartTempNumber())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_num_in:
                if (goods.getIsUpdateNumber() != 1) {
                    return;
                }
                double dNum = goods.getCartTempNumber();
                // The id is captured before the popup opens so the callback can tell whether this
                // holder still shows the same goods when the user confirms.
                final int id = goods.getId();
                NumInputPop.newInstance((Activity) context, dNum, NumTools.getChangeNum(goods),
                        num -> {
                            NumTools.ComNum comNum = NumTools.computerNum(context, goods, num);
                            // If the row was rebound to other goods while the popup was open, the
                            // new number is not stored or sent. The price refresh below still runs
                            // for whatever goods is bound at that point.
                            if (GoodViewHolder.this.goods != null && GoodViewHolder.this.goods.getId() == id) {
                                GoodViewHolder.this.goods.setCartTempNumber(comNum.num);
                                setInNum(comNum.getStringNum());
                                // Inside the lambda, `this` is still the `GoodViewHolder`, so the
                                // model receives the holder as with the add and cut buttons.
                                cartModel.updateNum(this, goods);
                            }
                            updateShowPrice();
                        }).show();
                break;
            case R.id.iv_btn_add:
                if (goods.getIsUpdateNumber() != 1) {
                    return;
                }
                // The current number is parsed from the displayed text. Text that isn't an
                // integer, such as "2.5" or empty, leaves 0 as the starting value passed to
                // `computerAdd`.
                int iNum1 = 0;
                try {
                    iNum1 = Integer.parseInt(etNum.getText().toString());
                } catch (Exception e) {
                }
                // The computed number is written back to the goods before it is displayed and
                // sent, so `updateNum` and `updateShowPrice` both see the new value.
                NumTools.ComNum comNum = NumTools.computerAdd(context, goods, iNum1);
                goods.setCartTempNumber(comNum.num);
                etNum.setText(comNum.getStringNum());
                cartModel.updateNum(this, goods);
                updateShowPrice();

                break;

            case R.id.iv_btn_cut:
                if (goods.getIsUpdateNumber() != 1) {
                    return;
                }
                // As with add, unparseable text starts the decrement from 0.
                int iNum2 = 0;
                try {
                    iNum2 = Integer.parseInt(etNum.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum2 = NumTools.computerMinus(context, goods, iNum2);
                goods.setCartTempNumber(comNum2.num);
                etNum.setText(comNum2.getStringNum());
                cartModel.updateNum(this, goods);
                updateShowPrice();
                break;

            case R.id.iv_btn_dell:
                // Removal is left to the model; the row changes only when the adapter is redrawn
                // from the model's list.
                cartModel.dellOneGoods(goods);
                break;
        }

    }

    public void setInNum(String num) {
        etNum.setText(num);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cartModel.unCheckIds.remove(goods.getId());
        } else {
            cartModel.unCheckIds.add(goods.getId());
        }
        goods.setChecked(isChecked);
        cartModel.computer();
        cartModel.ischeck();
    }
}
