/*
 * Shows a refreshable, paged list of records fetched with CommonApi.buildApiBut, one row per
 * NewMeans entry, on top of BaseListFragment. Each request sends the page number together with the
 * fixed values 3 and -3. A 200 response hands the page's data straight to the list, while other
 * codes and network failures report null and show a toast. Rows show a title cut from the remark,
 * the order number, a signed amount colored by type, and the creation time.
 */
package com.talravex.huaihai.module.means.other;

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

import java.util.ArrayList;
import java.util.List;

public class HongBaoLogsFragment extends BaseListFragment {


    public static HongBaoLogsFragment newInstance() {
        Bundle args = new Bundle();
        HongBaoLogsFragment fragment = new HongBaoLogsFragment();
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
        // The empty view reuses the shared empty layout but replaces its hint with a no-records
        // message.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, viewGroup, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void requestData(int currentPage) {
        // A fixed list of 3 and -3 is passed unchanged to buildApiBut with every page.
        List<Integer> dataList = new ArrayList<>();
        dataList.add(3);
        dataList.add(-3);
        CommonApi.buildApiBut(currentPage, dataList)
                .submit(
                        new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(final ResponseData<JpfPageResult<NewMeans>> data) {
                                if (data.getCode() == 200) {
                                    setRequestData(currentPage, data.getContent().getData());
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

    /**
     * Pull-to-refresh and loading further pages are both turned on.
     */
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
        return new ItemViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    /**
     * Every row is cast to NewMeans, so each element handed to setRequestData must be a NewMeans,
     * or binding throws ClassCastException.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((NewMeans) getData(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public ItemViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvInfo = view.findViewById(R.id.tv_info);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
        }

        public void bindData(NewMeans item) {
            // title is the part of the remark before the first ':'
            if (!TextUtils.isEmpty(item.remark)) {
                // Only an ASCII ':' counts; with no colon, or a colon at index 0, the whole remark
                // becomes the title. "Bonus:123" gives "Bonus", while ":123" stays ":123".
                int index = item.remark.indexOf(":");
                if (index > 0) {
                    String remark = item.remark.substring(0, index);
                    tvTitle.setText(remark);
                } else {
                    tvTitle.setText(item.remark);
                }
            } else {
                // A null or empty remark falls back to the generic "其他" (other) title.
                tvTitle.setText("其他");
            }
            // Order numbers shorter than two characters, such as "0", are shown as none (无).
            if (!TextUtils.isEmpty(item.orderNumber) && item.orderNumber.length() >= 2) {
                tvInfo.setText("订单编号：" + item.orderNumber);
            } else {
                tvInfo.setText("订单编号：无");
            }

            // A type above 0 shows the value as a red deduction, and 0 or a negative type shows a
            // green addition; type 3 with value 5 gives "- 5".
            if (item.getType() > 0) {
                tvPrice.setText("- " + item.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + item.getNumerical_value());
            }
            tvTime.setText(item.create_time);

        }
    }
}
