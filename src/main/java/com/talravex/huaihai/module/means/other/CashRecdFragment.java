/*
 * Lists withdrawal records page by page under month headers, on top of BaseListFragment's paging.
 * requestData fetches a page with CommonApi.buildCashRecdApi. On code 200, setData flattens the
 * month groups into one mixed list of month strings and record items; on any other code an empty
 * result is reported and a toast shows the server message. The view type chosen for each position
 * decides which holder inflates and binds that row.
 */
package com.talravex.huaihai.module.means.other;

import android.graphics.Color;
import android.os.Bundle;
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
import com.talravex.huaihai.bean.common.CashRecd;
import com.talravex.huaihai.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class CashRecdFragment extends BaseListFragment {


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static CashRecdFragment newInstance() {
        Bundle args = new Bundle();
        CashRecdFragment fragment = new CashRecdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(Color.parseColor("#f1f2f6"));
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_base_empty, viewGroup, false);
    }

    @Override
    protected void requestData(int currentPage) {
        // Each outcome, success, error code or network failure, ends in setRequestData for the
        // requested page, passing null on both failure paths.
        CommonApi.buildCashRecdApi(currentPage)
                .submit(
                        new RequestBack<ResponseData<JpfPageResult<CashRecd>>>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(final ResponseData<JpfPageResult<CashRecd>> data) {
                                if (data.getCode() == 200) {
                                    setData(currentPage, data.getContent().getData());
                                } else {
                                    setRequestData(currentPage, null);
                                    CmToast.showLong(getContext(), data.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(ERR err) {
                                setRequestData(currentPage, null);
                                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                            }
                        });
    }

    private void setData(int currentPage, List<CashRecd> data) {
        // Builds a flat list in which each month with at least one record adds its month label
        // followed by its records; months with an empty record list are skipped entirely. For
        // example, month A with two records and month B with none give [A, a1, a2].
        List<Object> list = new ArrayList<>();
        for (CashRecd portion : data) {
            if (portion.getRecordList().size() > 0) {
                list.add(portion.getCreateMonth());
                list.addAll(portion.getRecordList());
            }
        }
        setRequestData(currentPage, list);
    }

    /**
     * Record items get type 1 and everything else, the month strings, gets type 0;
     * onCreateRvViewHolder maps these to the item and month layouts.
     */
    @Override
    protected int getRvItemViewType(int position) {
        if (getData(position) instanceof CashRecd.Item) {
            return 1;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ItemViewHolder(
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.item_cashrecd_item, parent, false));
        }
        return new MonthViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_cashrecd_month, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the binding, and each bindData checks the object's type again,
        // leaving the row untouched on a mismatch.
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).bindData(getData(position));
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindData(getData(position));
        }
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;

        public MonthViewHolder(View view) {
            super(view);
            tvMonth = view.findViewById(R.id.tv_month);
        }

        public void bindData(Object data) {
            if (data instanceof String) {
                tvMonth.setText((String) data);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvPrice;

        public ItemViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvPrice = view.findViewById(R.id.tv_price);
        }

        public void bindData(Object data) {
            if (data instanceof CashRecd.Item) {
                CashRecd.Item item = (CashRecd.Item) data;
                // A null account number is replaced on the item itself with an empty string, so
                // the title shows "()" instead of "(null)".
                if (item.getAccountNumber() == null) {
                    item.setAccountNumber("");
                }
                // The title joins the withdrawal prefix, the account name and the account number
                // in brackets, for example prefix + "Name(123)".
                tvTitle.setText("余额提现-到" + item.getAccountName() + "(" + item.getAccountNumber() + ")");
                tvTime.setText(item.getCreateTime());
                tvPrice.setText(BankTools.showRmbMoney(item.getAmount()));
            }
        }
    }
}
