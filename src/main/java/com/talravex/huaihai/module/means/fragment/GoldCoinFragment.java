/*
 * Shows a paged list of gold-coin records below a header card that holds the current gold-coin
 * total and a button to GoldCoinChangeActivity. onCreateTopView builds the header and keeps its
 * number view in tvNum. initData then asks CommonApi for the total and writes the formatted reply
 * into tvNum, so the header must exist before that reply arrives. requestData fetches one page of
 * NewMeans records and passes that page's list, or null on any error, to setRequestData.
 * ItemViewHolder draws each record as one row.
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
import com.talravex.huaihai.ui.activits.GoldCoinChangeActivity;

/**
 * 金币记录
 */
public class GoldCoinFragment extends BaseListFragment {


    /**
     * Header number view: assigned in onCreateTopView, then filled by the total request in
     * initData.
     */
    private TextView tvNum;


    public static GoldCoinFragment newInstance() {

        Bundle args = new Bundle();

        GoldCoinFragment fragment = new GoldCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // Reuses the recharge header layout and adapts it. It sets its own image and title, shows
        // the left button and hides the unit label.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);

        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBtnLeft = view.findViewById(R.id.tv_btn_left);

        ivImg.setImageResource(R.drawable.icon_means_top_img_8);
        tvTitle.setText("积分金币");
        tvBtnLeft.setText("兑换更多");
        tvBtnLeft.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);


        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoldCoinChangeActivity.start(getContext());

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
        super.initData();


        // Runs after super.initData(). Only a code of 200 updates the total. Any other code shows
        // the server message as a long toast. A transport failure shows a fixed network-error
        // toast, and tvNum keeps its earlier text in both cases.
        CommonApi.buildGoldCoinMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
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
        // The page is captured as final, so each callback reports against the page that was asked
        // for.
        CommonApi.buildGoldCoinMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if (data.getCode() == 200) {
                    // Every path ends in exactly one setRequestData call for this page. It gets
                    // the record list on a 200 reply and null on any other code or on a failure.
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
     * Load-more paging and pull-to-refresh are both turned on for this list.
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
     * Finds its four text views once at creation. bindData rewrites all of them, so a recycled row
     * keeps nothing from an earlier record.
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

            // TextUtils.isEmpty is true for null or "", so a missing remark shows the title 其他
            // ("other").
            if (!TextUtils.isEmpty(means.getRemark())) {
                tvTitle.setText(means.getRemark());
            } else {
                tvTitle.setText("其他");
            }

            // Order numbers shorter than two characters count as absent. "A" shows 订单编号：无, while
            // "AB12" shows 订单编号：AB12.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                tvInfo.setText("订单编号：" + means.getOrderNumber());
            } else {
                tvInfo.setText("订单编号：无");
            }

            // A positive type is drawn as a deduction in #fd333c. Zero or negative is drawn as a
            // gain in #1db807. For example, type 1 with value 50 gives "- 50", and type -1 gives
            // "+ 50".
            if (means.getType() > 0) {
                tvPrice.setText("- " + means.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + means.getNumerical_value());
            }
            tvTime.setText(means.getCreate_time());
        }
    }
}
