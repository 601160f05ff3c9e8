/*
 * Shows a paged list of order periods that can be refreshed and extended by loading more. Each
 * request records its start time, asks CommonApi for the page, and hands the rows, or null on any
 * failure, back to the base list through setRequestData. Rows show order number, payable amount
 * and creation time, and the pay button opens the payment flow for that row's order.
 */
package com.talravex.huaihai.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talravex.huaihai.bean.common.OrderPeriod;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.Tools;

import java.util.Arrays;

public class PeriodFragment extends BaseListFragment {

    /**
     * Start time of the most recent request in milliseconds; it stays zero until a request runs,
     * so an onResume before any request always refreshes.
     */
    private long time = 0;

    public static PeriodFragment newInstance() {
        Bundle args = new Bundle();
        PeriodFragment fragment = new PeriodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData(int request) {
        time = System.currentTimeMillis();
        CommonApi.buildOrderPeriodApi(request)
                .submit(new RequestBack<ResponseData<PageResult<OrderPeriod>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<OrderPeriod>> pageResultResponseData) {
                        // Only code 200 counts as success; any other code passes null for this
                        // request and shows the server's message as a long toast.
                        if (pageResultResponseData.getCode() == 200) {
                            setRequestData(request, pageResultResponseData.getContent().getData());
                        } else {
                            setRequestData(request, null);
                            CmToast.showLong(getContext(), pageResultResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A transport failure also passes null, then shows a fixed network-error
                        // toast.
                        setRequestData(request, null);
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a request started at 10,000 ms and a resume at 12,500 ms gives 2,500, so no
        // reload; a resume at 14,000 ms gives 4,000 and reloads.
        if ((System.currentTimeMillis() - time) > 3000) {
            refreshAndLoading();
        }
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_order_period, parent, false));
    }

    /**
     * The casts rely on onCreateRvViewHolder returning an ItemViewHolder for every view type and
     * on every item being an OrderPeriod.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((OrderPeriod) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;
        @BindView(R.id.tv_time)
        TextView tvTime;
        /**
         * Row last bound; onViewClicked reads it, so a click acts on the order currently shown.
         */
        private OrderPeriod data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(OrderPeriod data) {
            this.data = data;
            tvOrder.setText("订单编号：" + data.getOrderNumber());
            tvPrice.setText(BankTools.showRmbMoney(data.getPayableAmount()));
            tvTime.setText(data.getCreateTime());
        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {
            // Passes the fixed 2 and the list 1, 2, 3 unchanged, together with the bound row's id,
            // number and payable amount.
            Tools.showPay(getActivity(), 2, data.getOrderId(), data.getOrderNumber(), data.getPayableAmount(), Arrays.asList(new Integer[]{1, 2, 3}));
        }
    }
}
