/*
 * Shows a paged list of promotion goods with a keyword search box and a three-way radio tab, and
 * lets the user open a goods detail page or a buy dialog for each row. requestData reads the
 * current keyword, the tab choice held in choiceType and an activity flag derived from the type
 * argument, then sends them with the page index to buildActivitsPromotionApi and hands the
 * returned list back through setRequestData. Each ItemViewHolder keeps the goods it last bound,
 * and its click handler acts on that goods, so a row must be bound before it is clicked.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.talravex.huaihai.bean.base.JpfListResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.ActivitGoods;
import com.talravex.huaihai.dialog.NewBuyGoodsDialog;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends BaseListFragment {

    /**
     * Assigned in onCreateTopView and read on every request, so requestData depends on the top
     * view having been created first.
     */
    private EditText inKey;
    private TextView tvType;
    private TextView tvCate;
    /**
     * Argument passed through newInstance; it stays null if the fragment is created without
     * arguments.
     */
    private String type;
    /**
     * Tab choice sent with each request: 0, 1 or 2 for rb_1, rb_2 and rb_3.
     */
    private int choiceType = 0;
    /**
     * Recomputed at the start of every request from type, so its earlier value is never used.
     */
    private int activitType = 0;
    private String cateType;

    /**
     * Stores the type under the "type" key, which onCreate reads back into the type field.
     */
    public static PromotionFragment newInstance(String type) {

        Bundle args = new Bundle();

        PromotionFragment fragment = new PromotionFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
        cateType = type;
    }


    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }


    /**
     * Builds the search header and wires all three triggers (tab change, search button, keyboard
     * search action) to refreshAndLoading.
     */
    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_activit_promotion_top_item, parent, false);

        inKey = inflate.findViewById(R.id.et_in);
        RadioGroup tab = inflate.findViewById(R.id.radio_group);
        // Example: checking rb_2 sets choiceType to 1 and reloads. An id outside the three cases
        // leaves choiceType unchanged but still reloads.
        tab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_1:
                    choiceType = 0;
                    break;
                case R.id.rb_2:
                    choiceType = 1;
                    break;
                case R.id.rb_3:
                    choiceType = 2;
                    break;
            }
            refreshAndLoading();
        });

        inflate.findViewById(R.id.tv_btn_hunt).setOnClickListener((v) -> refreshAndLoading());

        inKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed (returns true). Other actions return
                // false so their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshAndLoading();
                    return true;
                }
                return false;
            }
        });
        return inflate;
    }


    /**
     * For example, type "discountNormal" sends activitType 1, and any other value sends 0. The
     * keyword is trimmed, so surrounding spaces never reach the server. The second argument is
     * always 0.
     */
    @Override
    protected void requestData(int pageIndex) {
        if (type.equals("discountNormal")) {
            activitType = 1;
        } else {
            activitType = 0;
        }
        CommonApi.buildActivitsPromotionApi(inKey.getText().toString().trim(), 0, choiceType, activitType, pageIndex).submit(new RequestBack<ResponseData<JpfListResult<ActivitGoods>>>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfListResult<ActivitGoods>> result) {
                // Result code 900008 shows the server message and closes the host activity without
                // passing any data to the list.
                if (result.getCode() == 900008) {
                    CmToast.showLong(getContext(), result.getMessage());
                    getActivity().finish();
                } else {
                    if (result.getCode() == 200) {
                        // A 200 result with no content shows a fixed message and closes the host
                        // activity. Only a 200 with content fills the page.
                        if (result.getContent() != null) {
                            setRequestData(pageIndex, result.getContent().getList());
                        } else {
                            CmToast.showLong(getContext(), "不在该活动范围内");
                            getActivity().finish();
                        }
                    } else {
                        // Any other code reports the page with no data, so the list can finish its
                        // loading state, then shows the server message.
                        setRequestData(pageIndex, null);
                        CmToast.showLong(getContext(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure reports the requested page with no data and shows a generic
                // connectivity toast.
                setRequestData(pageIndex, null);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }


    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_goods_activit_promotion, parent, false));
    }

    /**
     * The cast holds because onCreateRvViewHolder only ever creates ItemViewHolder instances.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).setPostion(position);
    }


    /**
     * One row of the list. It listens for clicks on both the add button and the v_btn_item area,
     * and onClick tells them apart by view id.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View vTopSpan;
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

        ImageView ivIcon;
        ImageView ivVideoTag;
        TextView tvStockTag;
        TextView tvCartStatus;
        TextView tvName;
        TextView tvCompany;
        TextView tvModel;
        TextView tvTime;
        LinearLayout llCoupon;
        TextView tvCouponPrice;
        TextView tvPrice;
        TextView tvCostPrice;
        ImageView ivBtnAdd;

        /**
         * Set on each bind and read by onClick, so a click always acts on the goods this holder
         * currently shows.
         */
        ActivitGoods goods;


        public ItemViewHolder(View itemView) {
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
            tvCartStatus = itemView.findViewById(R.id.tv_cart_status);

            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvTime = itemView.findViewById(R.id.tv_time);
            llCoupon = itemView.findViewById(R.id.ll_coupon);
            tvCouponPrice = itemView.findViewById(R.id.tv_price_coupon);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCostPrice = itemView.findViewById(R.id.tv_price_cost);
            // Set once at creation because the holder is reused for many rows. The strike-through
            // stays on across binds.
            tvCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            ivBtnAdd.setOnClickListener(this);
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
        }


        /**
         * Every visibility is set in both branches because holders are recycled, so a value left
         * from a previous row would otherwise remain on screen.
         */
        public void setPostion(int position) {
            // Only the first row shows the top spacer.
            if (position == 0) {
                vTopSpan.setVisibility(View.VISIBLE);
            } else {
                vTopSpan.setVisibility(View.GONE);
            }
            goods = (ActivitGoods) getData(position);

            ImgDown.loadGoods(ivIcon, goods.getImg());

            ivVideoTag.setVisibility(View.GONE);
            tvName.setText(goods.getName());
            tvCompany.setText(goods.getManufacturerName());
            tvModel.setText("规格：" + goods.getSpecification());


            // The cart label shows only when isInCart is exactly 1.
            if (goods.getIsInCart() == 1) {
                tvCartStatus.setVisibility(View.VISIBLE);
            } else {
                tvCartStatus.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either value hides the expiry
            // line.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("效期：" + goods.getExpirationDate());
            }
            // A stock of 0 or below shows the out-of-stock tag and the greyed add icon. onClick
            // repeats the same test, so no buy dialog opens for such a row.
            if (goods.getStockNum() > 0) {
                tvStockTag.setVisibility(View.GONE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                tvStockTag.setVisibility(View.VISIBLE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add_un);
            }

            // No tags are filled in yet, so every tag view is hidden here
            List<String> listTag = new ArrayList<>();

            tvTag1.setVisibility(listTag.contains("1") ? View.VISIBLE : View.GONE);
            tvTag2.setVisibility(listTag.contains("2") ? View.VISIBLE : View.GONE);
            tvTag3.setVisibility(listTag.contains("3") ? View.VISIBLE : View.GONE);
            tvTag4.setVisibility(listTag.contains("4") ? View.VISIBLE : View.GONE);
            tvTag5.setVisibility(listTag.contains("5") ? View.VISIBLE : View.GONE);
            tvTag6.setVisibility(listTag.contains("6") ? View.VISIBLE : View.GONE);
            tvTag7.setVisibility(listTag.contains("7") ? View.VISIBLE : View.GONE);
            tvTag8.setVisibility(listTag.contains("8") ? View.VISIBLE : View.GONE);
            tvTag9.setVisibility(listTag.contains("9") ? View.VISIBLE : View.GONE);
            tvTag10.setVisibility(listTag.contains("10") ? View.VISIBLE : View.GONE);
            tvTag11.setVisibility(listTag.contains("11") ? View.VISIBLE : View.GONE);
            tvTag12.setVisibility(listTag.contains("12") ? View.VISIBLE : View.GONE);
            tvTag13.setVisibility(listTag.contains("13") ? View.VISIBLE : View.GONE);
            tvTag14.setVisibility(listTag.contains("14") ? View.VISIBLE : View.GONE);
            tvTag16.setVisibility(listTag.contains("16") ? View.VISIBLE : View.GONE);
            tvTag17.setVisibility(listTag.contains("17") ? View.VISIBLE : View.GONE);
            tvTag18.setVisibility(listTag.contains("18") ? View.VISIBLE : View.GONE);


            // The coupon block is reset before the price branch so that the unpriced path, which
            // never touches it, leaves it hidden on a recycled row.
            llCoupon.setVisibility(View.GONE);
            // Applied after the tag loop, so tag 10 is always visible whatever the list holds.
            tvTag10.setVisibility(View.VISIBLE);
            // Example: selling 10.00 with retail 12.50 shows 10.00 as the price and 12.50 struck
            // through. If retail equals or is below selling, the struck price is hidden. A coupon
            // price of 0 or less hides the coupon block.
            if (goods.isPriceEnable()) {
                tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
                if (goods.getRetailPrice() > goods.getSellingPrice()) {
                    tvCostPrice.setVisibility(View.VISIBLE);
                    tvCostPrice.setText(BankTools.showRmbMoney(goods.getRetailPrice()));
                } else {
                    tvCostPrice.setVisibility(View.GONE);
                }

                if (goods.getCouponAfterPrice() > 0) {
                    llCoupon.setVisibility(View.VISIBLE);
                    tvCouponPrice.setText(BankTools.showRmbMoney(goods.getCouponAfterPrice()));
                } else {
                    llCoupon.setVisibility(View.GONE);
                }
            } else {
                // When prices are not enabled, the price field shows a fixed status text instead
                // of an amount, and no struck price is shown.
                tvPrice.setText("审核中");
                tvCostPrice.setVisibility(View.GONE);
            }


        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_btn_add:
                    if (goods.getStockNum() > 0) {
                        // The callback marks the goods as in the cart only on success, then
                        // notifyDataSetChanged rebinds the rows so the cart label appears.
                        new NewBuyGoodsDialog(getActivity(), goods, (success) -> {
                            if (success) {
                                goods.setIsInCart(1);
                                notifyDataSetChanged();
                            }
                        }).show();
                    }
                    break;
                default:
                    // Every other clicked view, which here is the v_btn_item area, opens the
                    // detail page for the bound goods id.
                    GoodsDetailActivity.start(getContext(), goods.getId());
                    break;
            }
        }
    }


    /**
     * Returning true here and in canRefresh lets the base list request further pages and reloads,
     * each of which reaches requestData with its page index.
     */
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

}
