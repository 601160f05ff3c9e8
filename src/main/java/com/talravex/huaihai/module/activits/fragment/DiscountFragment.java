/*
 * Shows a paged, single-column list of discounted activity goods, filtered by two radio groups in
 * a header view. Picking an option in either group stores a filter code in type or discount and
 * calls refreshAndLoading, and requestData sends those codes with each page request. Responses go
 * to setRequestData, and UnitViewHolder binds each ActivitGoods row through getData, opening a buy
 * dialog or the goods detail page when tapped. Some responses close the host activity instead of
 * filling the list.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.PageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.ActivitGoods;
import com.talravex.huaihai.dialog.NewBuyGoodsDialog;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseListFragment {

    /**
     * Filter code passed as the type argument of the discount request. It starts at 0, and the
     * header listener assigns only 0, 1 or 3.
     */
    private int type = 0;
    /**
     * Filter code passed as the discount argument of the request. It starts at 0, and the header
     * listener assigns only 0, 1, 4, 7 or 8.
     */
    private int discount = 0;

    /**
     * The arguments bundle is empty, so every new instance starts with both filters at 0.
     */
    public static DiscountFragment newInstance() {
        Bundle args = new Bundle();
        DiscountFragment fragment = new DiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected View onCreateTopView(ViewGroup group) {
        // The header is inflated against group without being attached, so the base list fragment
        // decides where it goes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_activit_discount_top, group, false);
        RadioGroup rgType = view.findViewById(R.id.rg_type);
        RadioGroup rgZK = view.findViewById(R.id.rg_zq);
        // Every check change reloads through refreshAndLoading, so the new type applies from the
        // first page. A checked id outside rb_1 to rb_3 keeps the previous type but still reloads.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    type = 0;
                } else if (checkedId == R.id.rb_2) {
                    type = 1;
                } else if (checkedId == R.id.rb_3) {
                    type = 3;
                }
                refreshAndLoading();
            }
        });
        // Same pattern for the discount group. An unmatched id keeps the old discount and still
        // triggers a reload.
        rgZK.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_zq_1) {
                    discount = 0;
                } else if (checkedId == R.id.rb_zq_2) {
                    discount = 1;
                } else if (checkedId == R.id.rb_zq_3) {
                    discount = 4;
                } else if (checkedId == R.id.rb_zq_4) {
                    discount = 7;
                } else if (checkedId == R.id.rb_zq_5) {
                    discount = 8;
                }
                refreshAndLoading();
            }
        });
        return view;
    }

    @Override
    protected void requestData(final int page) {
        // type and discount are read when the request is built, so a request already sent before a
        // filter change still carries the old codes.
        CommonApi.buildActivitsDiscountApi(page, type, discount).submit(new RequestBack<ResponseData<PageList<ActivitGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<ActivitGoods>> data) {
                // Code 900008 is checked before the 200 branch. It shows the server message and
                // finishes the host activity without calling setRequestData.
                if (data.getCode() == 900008) {
                    CmToast.showLong(getContext(), data.getMessage());
                    getActivity().finish();
                    return;
                }
                if (data.getCode() == 200) {
                    // A 200 response with null content is treated as being outside the activity,
                    // and that also finishes the host activity.
                    if (data.getContent() != null) {
                        setRequestData(page, data.getContent().getData());
                    } else {//  不在该活动范围内
                        CmToast.showLong(getContext(), "不在该活动范围内");
                        getActivity().finish();
                    }
                } else {
                    // Any code other than 200 or 900008 still answers this page with null data,
                    // then shows the server message.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request is handled like a non-200 code but with a fixed network
                // message.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup group) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, group, false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup group, int viewType) {
        // Every row uses the same layout and holder, whatever viewType is.
        return new UnitViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_goods_activit_discount, group, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UnitViewHolder) holder).setPostion(position);
    }

    /**
     * Keeps the bound item in goods so that the click handlers act on the row the user actually
     * tapped.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View vTopSpan;
        TextView tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTag6, tvTag7;
        TextView tvTag8, tvTag9, tvTag10, tvTag11, tvTag12, tvTag13, tvTag14;
        TextView tvTag16, tvTag17, tvTag18;
        ImageView ivIcon, ivVideoTag;
        TextView tvStockTag, tvPrice119, tvCartStatus;
        TextView tvName, tvCompany, tvModel, tvTime;
        LinearLayout llCoupon;
        TextView tvCouponPrice, tvPrice, tvCostPrice;
        ImageView ivBtnAdd;
        ActivitGoods goods;

        public UnitViewHolder(View itemView) {
            super(itemView);
            vTopSpan = itemView.findViewById(R.id.v_span);
            tvTag1 = itemView.findViewById(R.id.tv_tag_1);
            tvTag2 = itemView.findViewById(R.id.tv_tag_2);
            tvTag3 = itemView.findViewById(R.id.tv_tag_3);
            tvTag4 = itemView.findViewById(R.id.tv_tag_4);
            tvTag5 = itemView.findViewById(R.id.tv_tag_5);
            tvTag6 = itemView.findViewById(R.id.tv_tag_6);
            tvTag7 = itemView.findViewById(R.id.tv_tag_7);
            tvTag8 = itemView.findViewById(R.id.tv_tag_8);
            tvTag9 = itemView.findViewById(R.id.tv_tag_9);
            tvTag10 = itemView.findViewById(R.id.tv_tag_10);
            tvTag11 = itemView.findViewById(R.id.tv_tag_11);
            tvTag12 = itemView.findViewById(R.id.tv_tag_12);
            tvTag13 = itemView.findViewById(R.id.tv_tag_13);
            tvTag14 = itemView.findViewById(R.id.tv_tag_14);
            tvTag16 = itemView.findViewById(R.id.tv_tag_16);
            tvTag17 = itemView.findViewById(R.id.tv_tag_17);
            tvTag18 = itemView.findViewById(R.id.tv_tag_18);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
            tvStockTag = itemView.findViewById(R.id.tv_stock_tag);
            tvPrice119 = itemView.findViewById(R.id.tv_119_price);
            tvCartStatus = itemView.findViewById(R.id.tv_cart_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvTime = itemView.findViewById(R.id.tv_time);
            llCoupon = itemView.findViewById(R.id.ll_coupon);
            tvCouponPrice = itemView.findViewById(R.id.tv_price_coupon);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCostPrice = itemView.findViewById(R.id.tv_price_cost);
            // Strikes through the retail price that is shown beside the lower selling price.
            tvCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            // The item area and the add button share this listener, and onClick tells them apart
            // by view id.
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
            ivBtnAdd.setOnClickListener(this);
        }

        public void setPostion(int postion) {
            // Holders are recycled, so both branches are needed. Without the GONE branch, a reused
            // first-row holder would keep its spacer further down the list.
            if (postion == 0) {
                vTopSpan.setVisibility(View.VISIBLE);
            } else {
                vTopSpan.setVisibility(View.GONE);
            }
            // The cast relies on the list holding the ActivitGoods items passed to setRequestData
            // in requestData.
            goods = (ActivitGoods) getData(postion);
            ImgDown.loadGoods(ivIcon, goods.getImg());
            ivVideoTag.setVisibility(View.GONE);
            tvName.setText(goods.getName());
            tvCompany.setText(goods.getManufacturerName());
            tvModel.setText("规格：" + goods.getSpecification());
            // Only an isInCart value of 1 shows the in-cart label. Any other value hides it.
            if (goods.getIsInCart() == 1) {
                tvCartStatus.setVisibility(View.VISIBLE);
            } else {
                tvCartStatus.setVisibility(View.GONE);
            }
            //有效期
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("效期：" + goods.getExpirationDate());
            }
            // A stock above 0 shows the active add icon. A stock of 0 or below shows the stock tag
            // and the inactive icon, and onClick checks the same condition again.
            if (goods.getStockNum() > 0) {
                tvStockTag.setVisibility(View.GONE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                tvStockTag.setVisibility(View.VISIBLE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add_un);
            }
            List<String> tags = new ArrayList<>();
            tvTag1.setVisibility(tags.contains("1") ? View.VISIBLE : View.GONE);
            tvTag2.setVisibility(tags.contains("2") ? View.VISIBLE : View.GONE);
            tvTag3.setVisibility(tags.contains("3") ? View.VISIBLE : View.GONE);
            tvTag4.setVisibility(tags.contains("4") ? View.VISIBLE : View.GONE);
            tvTag5.setVisibility(tags.contains("5") ? View.VISIBLE : View.GONE);
            tvTag6.setVisibility(tags.contains("6") ? View.VISIBLE : View.GONE);
            tvTag7.setVisibility(tags.contains("7") ? View.VISIBLE : View.GONE);
            tvTag8.setVisibility(tags.contains("8") ? View.VISIBLE : View.GONE);
            tvTag9.setVisibility(tags.contains("9") ? View.VISIBLE : View.GONE);
            tvTag10.setVisibility(tags.contains("10") ? View.VISIBLE : View.GONE);
            tvTag11.setVisibility(tags.contains("11") ? View.VISIBLE : View.GONE);
            tvTag12.setVisibility(tags.contains("12") ? View.VISIBLE : View.GONE);
            tvTag13.setVisibility(tags.contains("13") ? View.VISIBLE : View.GONE);
            tvTag14.setVisibility(tags.contains("14") ? View.VISIBLE : View.GONE);
            tvTag16.setVisibility(tags.contains("16") ? View.VISIBLE : View.GONE);
            tvTag17.setVisibility(tags.contains("17") ? View.VISIBLE : View.GONE);
            tvTag18.setVisibility(tags.contains("18") ? View.VISIBLE : View.GONE);
            llCoupon.setVisibility(View.GONE);
            tvPrice.setText(BankTools.showMoney(goods.getSellingPrice()));
            // Shows the preferential percent formatted by BankTools.showNum1, not a money amount.
            tvPrice119.setText(BankTools.showNum1(goods.getPreferentialPercent()));
            // After the visibility pass above, tag 10 is forced visible with the discount label on
            // every row.
            tvTag10.setVisibility(View.VISIBLE);
            tvTag10.setText("折扣");
            // Example: retail 20.00 and selling 15.00 show a struck-through retail price. Equal
            // prices, or a retail price below the selling price, hide it.
            if (goods.getRetailPrice() > goods.getSellingPrice()) {
                tvCostPrice.setVisibility(View.VISIBLE);
                tvCostPrice.setText(BankTools.showRmbMoney(goods.getRetailPrice()));
            } else {
                tvCostPrice.setVisibility(View.GONE);
            }
            // The coupon row appears only when the after-coupon price is above 0. A value of 0
            // keeps it hidden.
            if (goods.getCouponAfterPrice() > 0) {
                llCoupon.setVisibility(View.VISIBLE);
                tvCouponPrice.setText(BankTools.showRmbMoney(goods.getCouponAfterPrice()));
            } else {
                llCoupon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // An add tap on an item with no stock does nothing. Any other clicked view, which is
            // only v_btn_item here, opens the detail page.
            if (v.getId() == R.id.iv_btn_add) {
                if (goods.getStockNum() > 0) {
                    new NewBuyGoodsDialog(getActivity(), goods, new NewBuyGoodsDialog.AddCartBack() {
                        @Override
                        public void addCart(boolean isAddCart) {
                            if (isAddCart) {
                                // The item is marked as in the cart locally, and
                                // notifyDataSetChanged rebinds the rows so the in-cart label shows
                                // without a new request.
                                goods.setIsInCart(1);
                                notifyDataSetChanged();
                            }
                        }
                    }).show();
                }
            } else {
                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        }
    }

    /**
     * Both paging and pull-to-refresh are enabled, so requestData is called for later pages as
     * well as for refreshes.
     */
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * A single column gives the one-item-per-row layout that the top spacer logic in setPostion
     * assumes.
     */
    @Override
    protected int getColumn() {
        return 1;
    }
}
