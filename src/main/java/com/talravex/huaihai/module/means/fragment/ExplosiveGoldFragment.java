/*
 * Shows a balance header above a paged list of balance records. onCreateTopView reuses the
 * recharge header layout, replacing its image, title and unit and showing a button that opens a
 * web page. initData fills in the balance. requestData loads each page, which ItemViewHolder draws
 * as signed amounts, the same way the credit list draws its rows.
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
import com.talravex.huaihai.web.CommonWebActivity;

public class ExplosiveGoldFragment extends BaseListFragment {

    public static ExplosiveGoldFragment newInstance() {

        Bundle args = new Bundle();

        ExplosiveGoldFragment fragment = new ExplosiveGoldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tvNum;

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // The shared layout is adapted here: its unit label is hidden, and the left button is made
        // visible and opens the shop page in CommonWebActivity with an empty title.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);

        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBtnLeft = view.findViewById(R.id.tv_btn_left);

        ivImg.setImageResource(R.drawable.icon_means_top_img_7);
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        tvTitle.setText("可用爆品金");

        tvBtnLeft.setText("前往动销爆品商城");
        tvBtnLeft.setVisibility(View.VISIBLE);
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.start(getContext(), "", "https://shop.example/#/boomIndex");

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
        // The parent setup runs before the balance request is sent.
        super.initData();

        CommonApi.buildExplosiveApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only code 200 updates the balance, which passes through BankTools.showMoney. Any
                // other code leaves the header as it was with no message, while a failed call
                // shows a toast.
                if (responseData.getCode() == 200) {
                    tvNum.setText(BankTools.showMoney(responseData.getContent()));
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void requestData(int page) {

        // setRequestData is called for the requested page on every outcome, with null on a non-200
        // code or a failed call.
        CommonApi.buildExplosiveApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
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
        // Rows use the same layout as the credit list, and the holder looks up its four text views
        // once.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.bindData((NewMeans) getData(position));
    }

    /**
     * Both paging and pull-to-refresh are enabled for this list.
     */
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }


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
         * An empty remark falls back to a fixed title. An order number that is empty or shorter
         * than two characters is shown as having none.
         */
        public void bindData(NewMeans recordsBean) {

            if (!TextUtils.isEmpty(recordsBean.getRemark())) {
                tvTitle.setText(recordsBean.getRemark());
            } else {
                tvTitle.setText("其他");
            }


            if (!TextUtils.isEmpty(recordsBean.getOrderNumber())) {

                if (recordsBean.getOrderNumber().length() < 2) {
                    tvInfo.setText("订单编号：无");
                } else {
                    tvInfo.setText("订单编号：" + recordsBean.getOrderNumber());
                }

            } else {
                tvInfo.setText("订单编号：无");
            }

            // A positive type marks money going out. Type 2 with value 8 shows "- 8" in red, and
            // type 0 or less shows "+ 8" in green.
            if (recordsBean.getType() > 0) {
                tvPrice.setText("- " + recordsBean.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + recordsBean.getNumerical_value());
            }
            // The creation time is shown as the record provides it, with no reformatting.
            tvTime.setText(recordsBean.getCreate_time());
        }

    }
}
