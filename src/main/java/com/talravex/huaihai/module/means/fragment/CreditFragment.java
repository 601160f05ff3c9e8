/*
 * Shows a credit summary header above a paged list of credit records. onCreateTopView builds the
 * header and its two buttons. initData fills the available and total amounts and stores the
 * repayment list. requestData loads each page of records, which ItemViewHolder draws as signed
 * amounts. The repayment button depends on initData having succeeded, because it reads a list that
 * only that response sets.
 */
package com.talravex.huaihai.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.JpfPageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.NewMeans;
import com.talravex.huaihai.dialog.PeriodRepaymentDialog;
import com.talravex.huaihai.module.means.fragment.bean.CreditBean;
import com.talravex.huaihai.module.means.fragment.bean.CreditList;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.ui.activits.CommonListActivity;

import java.util.List;

public class CreditFragment extends BaseListFragment {

    public static CreditFragment newInstance() {

        Bundle args = new Bundle();

        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tvNum;
    private TextView tvNum0;

    /**
     * Repayment entries from the header response. The field stays null until that response arrives
     * with code 200, and the second header button reads it.
     */
    private List<CreditList> creditListList;


    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_credit, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        tvNum0 = view.findViewById(R.id.tv_num_0);

        view.findViewById(R.id.tv_skip_1).setOnClickListener(view1 -> {
            CommonListActivity.start(getContext(), 4, false);
        });
        view.findViewById(R.id.tv_skip_2).setOnClickListener(view1 -> {

            // Opens the repayment dialog only when there is at least one entry; a null or empty
            // list shows a short toast instead.
            if(creditListList!=null && creditListList.size()>0){
                new PeriodRepaymentDialog(getActivity(),creditListList).show();
            }else {
                CmToast.showShort(getContext(),"暂无需还款");
            }


        });

        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void initData() {
        // The base setup runs first, and then the header request is sent separately from the paged
        // list request.
        super.initData();

        CommonApi.buildCreditMeansApiTop().submit(new RequestBack<ResponseData<CreditBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CreditBean> responseData) {
                // On code 200 both amounts pass through BankTools.showMoney and the repayment list
                // is replaced. Otherwise the server message is shown and the earlier values
                // remain.
                if (responseData.getCode() == 200) {
                    tvNum.setText(BankTools.showMoney(responseData.getContent().availableCredit));
                    tvNum0.setText("总额度:"+BankTools.showMoney(responseData.getContent().creditLine)+"元");
                    creditListList=responseData.getContent().creditRepaymentList;

                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed header call only shows a toast; the list request is handled on its own
                // path.
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });

    }

    @Override
    protected void requestData(int page) {

        // Every outcome calls setRequestData for the requested page, with null on a non-200 code
        // or a failed call, so each page request is answered.
        CommonApi.buildCreditMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> responseData) {
                if (responseData.getCode() == 200) {

                    setRequestData(page, responseData.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.bindData((NewMeans) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }


    /**
     * Finds its four text views by id once per holder, so binding only sets text and colour.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        /**
         * Binds one NewMeans record, falling back to fixed labels when the remark or order number
         * carries nothing usable.
         */
        public void bindData(NewMeans recordsBean) {

            if (!TextUtils.isEmpty(recordsBean.getRemark())) {
                tvTitle.setText(recordsBean.getRemark());
            } else {
                tvTitle.setText("其他");
            }


            if (!TextUtils.isEmpty(recordsBean.getOrderNumber())) {

                // An order number shorter than two characters, such as a single digit, is shown as
                // having no number, the same as an empty one.
                if (recordsBean.getOrderNumber().length() < 2) {
                    tvInfo.setText("订单编号：无");
                } else {
                    tvInfo.setText("订单编号：" + recordsBean.getOrderNumber());
                }

            } else {
                tvInfo.setText("订单编号：无");
            }

            // A positive type means an outgoing amount. Type 1 with value 50 shows "- 50" in red,
            // while type 0 or below shows "+ 50" in green.
            if (recordsBean.getType() > 0) {
                tvPrice.setText("- " + recordsBean.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + recordsBean.getNumerical_value());
            }
            tvTime.setText(recordsBean.getCreate_time());
        }

    }
}
