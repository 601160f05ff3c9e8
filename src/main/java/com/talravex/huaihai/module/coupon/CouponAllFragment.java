/*
 * Pages coupons from the server into a refreshable list and lets the user receive them one at a
 * time. BaseListFragment drives paging by calling requestData with a page number; every reply is
 * passed back through setRequestData, with null when the request fails or the code is not 200.
 * After each successful page the fragment scans all loaded coupons and reports the ids still to
 * receive to a hosting CouponActivity. Each row's holder binds one CouponItem and routes taps
 * either to receive or to the details screen.
 */
package com.talravex.huaihai.module.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponAllFragment extends BaseListFragment {

    /**
     * The fragment takes no parameters; an empty arguments bundle is attached.
     */
    public static CouponAllFragment newInstance() {
        Bundle args = new Bundle();
        CouponAllFragment fragment = new CouponAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // parent supplies layout parameters only; attachToRoot is false, leaving the base list to
        // add the view.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon_all, parent, false));
    }

    @Override
    protected void requestData(int page) {
        // The callbacks capture page, so each reply is stored under the page number that asked for
        // it.
        CommonApi.buildCouponsApi(page).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // Failure and non-200 replies both report the page with null data, so every
                // request reaches setRequestData.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getData());
                    // Runs after setRequestData so that getAllData already includes the page just
                    // added.
                    upReceiveData();
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }
        });
    }

    /**
     * Example: loaded coupons whose (receive, receiveStatus) are (0,0), (1,0) and (0,1) produce a
     * list holding only the first id. An empty list is still sent so the activity can hide its
     * bar; hosts other than CouponActivity receive nothing.
     */
    private void upReceiveData() {
        List<Integer> ids = new ArrayList<>();
        for (CouponItem couponItem : this.<CouponItem>getAllData()) {
            if (couponItem.getReceive() == 0 && couponItem.getReceiveStatus() == 0) {
                ids.add(couponItem.getId());
            }
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof CouponActivity) {
            ((CouponActivity) activity).showWaitCount(ids);
        }

    }

    public void receive(CouponItem clickCouponItem) {
        // The coupon id is sent as a string built by concatenation.
        CommonApi.buildCouponreceiveApi(clickCouponItem.getId() + "").submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // The item is marked in place and all rows redrawn, so its status image shows
                    // without reloading the page.
                    clickCouponItem.setReceive(1);
                    notifyDataSetChanged();
                    CmToast.showLong(getContext(), "领取成功");
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }
        });
    }

    /**
     * The cast holds because onCreateRvViewHolder only ever creates ItemViewHolder.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((CouponItem) getData(position));
    }

    /**
     * An inner class, so taps can call the fragment's receive and getContext directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.coupon_lyout)
        ConstraintLayout couponLyout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_cill)
        TextView tvCill;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_btn_receive)
        TextView tvBtnReceive;
        @BindView(R.id.tv_btn_user)
        TextView tvBtnUser;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_comnum)
        TextView tv_comnum;

        public ItemViewHolder(View view) {
            super(view);
            // Listeners are set after binding, since the view fields are null until then.
            ButterKnife.bind(this, view);
            //事件绑定
            tvBtnReceive.setOnClickListener(this);
            tvBtnUser.setOnClickListener(this);
            couponLyout.setOnClickListener(this);
        }

        /**
         * Set by bindData and read by onClick, so a tap on a recycled row acts on the coupon it
         * currently shows.
         */
        CouponItem couponItem;

        public void bindData(CouponItem couponItem) {
            this.couponItem = couponItem;
            // The pattern keeps at least one integer digit and up to two decimals and drops
            // trailing zeros: 10.0 gives "10", 5.5 gives "5.5", 0.126 gives "0.13".
            DecimalFormat decimalFormat = new DecimalFormat("######0.##");
            tvMoney.setText(decimalFormat.format(couponItem.getDenomination()) + "");
            // An empty title is written as empty text explicitly, otherwise a recycled row would
            // keep the previous coupon's text.
            if (TextUtils.isEmpty(couponItem.getTitle())) {
                tvCill.setText("");
            } else {
                tvCill.setText(couponItem.getTitle());
            }

            tvName.setText(couponItem.getName());
            tv_comnum.setText("可领" + couponItem.getLimitedQuantity() + "张");
            // Example: a limit of 1 hides the label; a limit of 3 shows it with 3 in the text.
            tv_comnum.setVisibility(couponItem.getLimitedQuantity() > 1 ? View.VISIBLE : View.GONE);
            // Equal start and end dates are shown once, unparsed. Otherwise both are parsed as
            // year-month-day and shown as month-day only; if parsing fails the raw strings are
            // joined instead.
            if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
                tvDate.setText("使用时间：" + couponItem.getUseStartDate());
            } else {
                try {
                    SimpleDateFormat simpleDateFormatStart = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormatLast = new SimpleDateFormat("MM-dd");
                    Date start = simpleDateFormatStart.parse(couponItem.getUseStartDate());
                    Date last = simpleDateFormatStart.parse(couponItem.getUseEndDate());
                    tvDate.setText("使用时间：" + simpleDateFormatLast.format(start) + "至" + simpleDateFormatLast.format(last));
                } catch (Exception e) {
                    tvDate.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                }
            }

            tvInfo.setText("适用范围：" + couponItem.getDescription());

            // Visibility is set in both branches because rows are recycled and would otherwise
            // keep the last coupon's state.
            if (couponItem.getReceive() == 1) {
                ivStatus.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_receive:
                    receive(couponItem);
                    break;
                case R.id.coupon_lyout:
                    CouponDetailsActivity.start(getContext(), couponItem);
                    break;
            }
        }
    }
}
