/*
 * Lists deposit packs and coupon packs in one refreshable list, followed by a footer row with the
 * activity rules. A refresh fetches deposits first. Only when that succeeds are coupon packs
 * fetched into the same list, and the combined list is then passed once to setRequestData. A
 * failure at either step passes null and shows a message. Each product row keeps the object it
 * shows, and tapping its right-hand panel starts a purchase request. If the request succeeds, the
 * server's string result is handed to Tools.showPay.
 */
package com.talravex.huaihai.module.increment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponPack;
import com.talravex.huaihai.bean.common.Deposit;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DepositFragment extends BaseListFragment {


    public static DepositFragment newInstance() {
        // The arguments bundle is empty, so the fragment needs no input.
        Bundle arguments = new Bundle();
        DepositFragment fragment = new DepositFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // The view is inflated with attachToRoot set to false, so the parent is used only for its
        // layout parameters.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void requestData(int page) {
        List<Object> datas = new ArrayList<>();
        requestData1(page, datas);
    }

    private void requestData1(int page, List datas) {
        // Deposits must load first. datas is shared with requestData2, so deposit rows always come
        // before coupon pack rows.
        CommonApi.buildActivitsDepositApi()
                .submit(new RequestBack<ResponseData<List<Deposit>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<Deposit>> response) {
                        // If the code is anything other than 200, the chain stops here. Coupon
                        // packs are not requested, and null is passed instead of a partial list.
                        if (response.getCode() == 200) {
                            datas.addAll(response.getContent());
                            requestData2(page, datas);
                        } else {
                            setRequestData(page, null);
                            CmToast.showLong(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }
                });
    }

    @Override
    protected int getRvItemCount() {
        // There is one extra row for the rules footer. For example, 2 deposits and 3 coupon packs
        // give a count of 6, and an empty list still gives 1.
        return getAllData().size() + 1;
    }

    /**
     * This runs only after requestData1 has succeeded, so datas already holds the deposits. If
     * this call fails, the deposits are discarded and null is passed as well.
     */
    private void requestData2(int page, List datas) {
        CommonApi.buildActivitsCouponApi()
                .submit(new RequestBack<ResponseData<List<CouponPack>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<CouponPack>> response) {
                        if (response.getCode() == 200) {
                            datas.addAll(response.getContent());
                            setRequestData(page, datas);
                        } else {
                            setRequestData(page, null);
                            CmToast.showLong(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }
                });
    }

    @Override
    protected int getRvItemViewType(int position) {
        // The last position is always the footer. For example, with 5 items the count is 6, so
        // position 5 gets type 1 and positions 0 to 4 get type 2.
        if (position == getRvItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Type 2 uses the product row layout. Any other type gets the footer layout.
        if (viewType == 2) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_activit_deposit, parent, false);
            return new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_activit_deposit_info, parent, false);
            return new InfoViewHolder(v);
        }
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer fills in its text in its constructor, so only product rows are bound here.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindData(getData(position));
        }

    }

    /**
     * One holder serves both Deposit and CouponPack rows. bindData stores the object so the click
     * handler knows what to buy.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_buy_status)
        TextView tvBuyStatus;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        Object data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both branches set all eight views, so a recycled holder shows nothing left over from its
         * previous item. An object of any other type is still stored in data, but the views keep
         * their old content.
         */
        public void bindData(Object data) {
            this.data = data;
            if (data instanceof Deposit) {
                Deposit depo = (Deposit) data;
                // The selling price is formatted through BankTools.showMoney. The number field and
                // the info text both show the denomination.
                tvPrice.setText(BankTools.showMoney(depo.getSellingPrice()) + "元");
                tvNum.setText(depo.getDenomination() + "");
                tvInfo.setText("价值" + depo.getDenomination() + "元充值余额");
                llRight.setBackgroundResource(R.drawable.bg_buy_deposit_right);
                ivLeft.setImageResource(R.drawable.icon_item_buy_deposit_left);
                tvName.setText("充值包");
                tvBuyStatus.setText("购买");
                tvBuyTime.setVisibility(View.GONE);
            } else if (data instanceof CouponPack) {
                CouponPack pack = (CouponPack) data;
                tvPrice.setText(BankTools.showMoney(pack.getSellingPrice()) + "元");
                tvNum.setText(pack.getDenomination() + "");
                tvInfo.setText(pack.getTitle() + "");
                ivLeft.setImageResource(R.drawable.icon_item_buy_conpon_left);
                tvName.setText("优惠券");
                // receive equal to 1 marks a pack as already bought: it gets the muted background
                // and the bought label. onViewClicked checks the same condition to block a repeat
                // purchase.
                if (pack.getReceive() == 1) {
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right_un);
                    tvBuyStatus.setText("已购买");
                } else {
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right);
                    tvBuyStatus.setText("购买");
                }
                // Deposit rows hide the deadline line, so it has to be made visible again when a
                // recycled holder shows a coupon pack.
                tvBuyTime.setVisibility(View.VISIBLE);
                tvBuyTime.setText("购买截止时间：" + pack.getReceiveEndDate());
            }
        }

        @OnClick(R.id.ll_right)
        public void onViewClicked() {
            // A tap on a coupon pack with receive equal to 1 does nothing and sends no request.
            if (data instanceof Deposit) {
                buyDeposit((Deposit) data);
            } else if (data instanceof CouponPack) {
                if (((CouponPack) data).getReceive() != 1) {
                    buyConpon((CouponPack) data);
                }
            }
        }

        /**
         * 购买充值包
         */
        private void buyDeposit(Deposit deposit) {
            // The purchase is requested by the deposit's id. On code 200 the returned string is
            // passed to Tools.showPay twice, together with the selling price. Any other code shows
            // the server's message instead.
            CommonApi.buildBuyDepositApi(deposit.getId())
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<String> data) {
                            if (data.getCode() == 200) {
                                Tools.showPay(getActivity(), 3, data.getContent(), data.getContent(), deposit.getSellingPrice(), Arrays.asList(1, 2));
                            } else {
                                CmToast.showLong(getContext(), data.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                        }
                    });
        }

        /**
         * 购买优惠券包
         */
        private void buyConpon(CouponPack pack) {
            // This follows the same flow as buyDeposit, keyed by the pack's id and using its
            // selling price.
            CommonApi.buildBuyCouponApi(pack.getId())
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<String> data) {
                            if (data.getCode() == 200) {
                                Tools.showPay(getActivity(), 3, data.getContent(), data.getContent(), pack.getSellingPrice(), Arrays.asList(1, 2));
                            } else {
                                CmToast.showLong(getContext(), data.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                        }
                    });
        }
    }

    /**
     * A fixed footer row whose rules text has the first occurrence of contentzd highlighted in
     * color.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {

        String content = "1）10元订购一张100元无门槛优惠券，凡下单成功100元无门槛优惠券与1000爆品金即送到客户账户上。\n" +
                "2）单个终端用户仅限购买一次\n" +
                "3）此优惠券可与其他优惠同时享受\n" +
                "4）爆品金11月6日完全没使用的将扣除1000爆品金，使用过的将保留剩余爆品金。\n" +
                "5）爆品金兑换后，礼品不支持退货，除质量问题外，不换货(如需换货仅支持同一品种的更换)。兑换后订单不支持退改。\n" +
                "6）除含麻、秒杀外全场通用\n" +
                "7）优惠券使用期限仅活动日（11.9）可用，过期作废";
        String contentzd = "仅活动日（11.9）可用";
        TextView tvInfo;

        public InfoViewHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_info);
            SpannableString spannableString = new SpannableString(content);
            // indexOf finds contentzd inside rule 7. If the phrase were ever removed from content,
            // start would be -1 and setSpan would throw.
            int start = content.indexOf(contentzd);
            int end = start + contentzd.length();
            // The span runs from start up to end, but not including end, so it colors exactly
            // contentzd.length() characters. EXCLUSIVE_EXCLUSIVE means text inserted at either
            // edge does not take the color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#37BE4B")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvInfo.setText(spannableString);
        }
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }
}
