/*
 * Shows a paged list of recharge orders of one kind, chosen by the int passed to newInstance;
 * pull-to-refresh and load-more are both enabled. BaseListFragment calls requestData with a page
 * number, and the loaded list, or null on any error, goes back through setRequestData. Rows are
 * then created and bound through ItemViewHolder. Each row shows the order's time, number, name and
 * price, coloured by whether the order is cancelled, paid or awaiting payment. Only unpaid rows
 * show a pay button, which opens payment for that order.
 */
package com.talravex.huaihai.module.increment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.OrderRecharge;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.Tools;

import java.util.Arrays;

/**
 * 增值订单
 */
public class IncrementOrderFragment extends BaseListFragment {

    /**
     * Read from the arguments in onCreate; it is sent with every list request and picks the row
     * icon.
     */
    private int type = 0;

    /**
     * type travels in the arguments under "type" so it is read back in onCreate, also after the
     * fragment is re-created.
     */
    public static IncrementOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        IncrementOrderFragment fragment = new IncrementOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 0, the same as the field default.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void requestData(final int page) {
        // page is captured by the callback so the result is reported for the page that was asked
        // for.
        CommonApi.buildOrderRechargeApi(type, page).submit(new RequestBack<ResponseData<PageResult<OrderRecharge>>>() {

            @Override
            public void onSuccess(ResponseData<PageResult<OrderRecharge>> response) {
                // A page is accepted only with code 200 and non-null content; any other response
                // reports null for the page and shows the server's message.
                if (response.getCode() == 200 && response.getContent() != null) {
                    setRequestData(page, response.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                // A failed request also reports null for the page, with a fixed network-error
                // toast instead of a server message.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_increment_order_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder)viewHolder).bindData((OrderRecharge) getData(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_title)
        TextView tvPriceTitle;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;

        /**
         * The order last bound to this holder, so the pay button acts on the row now shown even
         * when the holder is reused for another position.
         */
        private OrderRecharge data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(OrderRecharge data) {
            this.data = data;
            tvTime.setText(data.getCreateTime());
            tvOrder.setText("订单编号：" + data.getOrderNumber());
            tvName.setText(data.getName());
            tvPrice.setText(BankTools.showRmbMoney(data.getSellingPrice()));
            // A negative status is checked first, so a cancelled order shows as cancelled even
            // when its payment value is 1.
            if (data.getStatus() < 0) {       // 已取消
                tvStatus.setText("已取消");
                tvPriceTitle.setText("订单金额：");
                tvStatus.setTextColor(getResources().getColor(R.color.C1));
                tvPrice.setTextColor(Color.parseColor("#333333"));
                tvPriceTitle.setTextColor(Color.parseColor("#333333"));
                tvBtnPay.setVisibility(View.GONE);
            } else {
                // For a non-negative status, payment 1 means paid; any other payment value counts
                // as awaiting payment, the only case with a visible pay button.
                if (data.getPayment() == 1) { // 已付款
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(getResources().getColor(R.color.C1));
                    tvPrice.setTextColor(Color.parseColor("#333333"));
                    tvPriceTitle.setTextColor(Color.parseColor("#333333"));
                    tvBtnPay.setVisibility(View.GONE);
                } else {      // 待付款
                    tvStatus.setText("待付款");
                    tvStatus.setTextColor(getResources().getColor(R.color.C11));
                    tvPrice.setTextColor(Color.parseColor("#EA4346"));
                    tvPriceTitle.setTextColor(Color.parseColor("#EA4346"));
                    tvBtnPay.setVisibility(View.VISIBLE);
                }
            }
            // type is fixed for the whole fragment, so every row gets the same icon; for types
            // other than 1000 and 1001 the layout's image is left as is.
            if (type == 1000) {
                ivImg.setImageResource(R.drawable.icon_increment_2);
            } else if (type == 1001) {
                ivImg.setImageResource(R.drawable.icon_increment_1);
            }
        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {
            // Uses the order kept by bindData; its order number fills two argument positions, and
            // its selling price is passed as the amount.
            Tools.showPay(getActivity(), 3, data.getOrderNumber(), data.getOrderNumber(), data.getSellingPrice(), Arrays.asList(1, 2));
        }
    }
}
