/*
 * Shows a paged list of recharge records below a header card with the current recharge balance.
 * onCreateTopView keeps the header's number view in tvNum. initData asks
 * CommonApi.buildRechargeMeansApiTop for the balance and writes it there, so the header must exist
 * before that reply arrives. requestData fetches one page of NewMeans records from
 * buildRechargeMeansApiBut and passes the list, or null on any error, to setRequestData.
 * ItemViewHolder draws each record with its remark, order number, signed amount and time.
 */
package com.talravex.huaihai.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.talravex.huaihai.tools.BankTools;

/**
 * 充值记录
 */
public class RechargeFragment extends BaseListFragment {


    /**
     * Header number view: set in onCreateTopView and filled from the balance reply.
     */
    private TextView tvNum;


    public static RechargeFragment newInstance() {

        Bundle args = new Bundle();

        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // Only the image and title are set here. Buttons and the unit label stay as the layout
        // defines them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);

        TextView tvTitle = view.findViewById(R.id.tv_title);

        ivImg.setImageResource(R.drawable.icon_means_top_img_6);
        tvTitle.setText("当前充值余额");
        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void initData() {
        super.initData();


        // Only a code of 200 changes the balance, formatted through BankTools.showMoney. Other
        // codes toast the server message. A failure toasts a fixed network-error text and leaves
        // tvNum unchanged.
        CommonApi.buildRechargeMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    tvNum.setText(BankTools.showMoney(data.getContent()));
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void requestData(final int page) {
        // The page is final so each callback reports its result against the page that was asked
        // for.
        CommonApi.buildRechargeMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if (data.getCode() == 200) {
                    // A 200 reply passes that page's records. A non-200 code or a failure passes
                    // null for the same page, so each request ends in one setRequestData call.
                    setRequestData(page, data.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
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
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The cast relies on requestData only supplying NewMeans lists.
        holder.bindData((NewMeans) getData(position));
    }


    /**
     * Both load-more and pull-to-refresh are on for this list.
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
     * Looks up its four text views once. bindData overwrites each of them, so recycled rows carry
     * nothing over.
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


        public void bindData(NewMeans means) {

          // A null or empty remark shows 其他 ("other") as the title.
          if (!TextUtils.isEmpty(means.getRemark())) {
                tvTitle.setText(means.getRemark());
            } else {
                tvTitle.setText("其他");
            }

            // Order numbers of fewer than two characters are treated as none. "X" shows 订单编号：无,
            // and "R88" shows 订单编号：R88.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                tvInfo.setText("订单编号：" + means.getOrderNumber());
            } else {
                tvInfo.setText("订单编号：无");
            }

            // A positive type marks an outflow: type 1 with value 100 shows "- 100" in #fd333c.
            // Zero or a negative type shows "+ 100" in #1db807.
            if (means.getType() > 0) {
                tvPrice.setText("- " + means.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + means.getNumerical_value());
            }
            // The time is shown exactly as the record returns it, with no formatting.
            tvTime.setText(means.getCreate_time());
        }
    }
}
