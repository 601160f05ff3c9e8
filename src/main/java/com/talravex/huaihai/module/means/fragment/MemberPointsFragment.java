/*
 * Shows a paged list of point records below a header card that holds the user's point balance and
 * a button to a points-mall web page. The balance is not fetched. initData reads it from
 * UserTool.getUser().assets.point, so onCreateTopView must have set tvNum before initData runs.
 * requestData sends the page together with a list of the values 6 and -6 to CommonApi.buildApiBut.
 * It passes the returned NewMeans list, or null on any error, to setRequestData. ItemViewHolder
 * draws each record as one row.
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
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberPointsFragment extends BaseListFragment {


    /**
     * Header number view, assigned in onCreateTopView and written once in initData.
     */
    private TextView tvNum;


    public static MemberPointsFragment newInstance() {

        Bundle args = new Bundle();

        MemberPointsFragment fragment = new MemberPointsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // Same header layout as the other record lists here. This one shows the right button
        // instead of the left and hides the unit label.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);

        TextView tvTitle = view.findViewById(R.id.tv_title);

        ivImg.setImageResource(R.drawable.icon_means_top_img_3);
        tvTitle.setText("积分");


        TextView tvBtnRight = view.findViewById(R.id.tv_btn_right);
        tvBtnRight.setText("前往积分商城");
        tvBtnRight.setVisibility(View.VISIBLE);

        // Opens the points mall as a fixed web address in CommonWebActivity.
        tvBtnRight.setOnClickListener(v -> {
            CommonWebActivity.start(getContext(),"https://appweb.example/#/pointsMall");
        });

        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // This line makes no network call. The value is whatever the user object from UserTool
        // holds when initData runs. It is set only here, so it is not refreshed while the fragment
        // stays open.
        tvNum.setText(BankTools.showMoney(UserTool.getUser().assets.point));
    }

    @Override
    protected void requestData(final int page) {

        // A new list is built for each request, holding 6 then -6, and is sent with the page
        // number.
        List<Integer> list = new ArrayList<>();

        list.add(6);
        list.add(-6);
        CommonApi.buildApiBut(page,list).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                // A 200 reply hands over that page's records. Any other code, or a failure, passes
                // null for the same page and shows a long toast.
                if (data.getCode() == 200) {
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
     * Load-more paging and pull-to-refresh are both enabled.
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
     * Each bind sets the text of all four views, so a recycled row shows nothing left over.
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

            // A null or empty remark falls back to the title 其他 ("other").
            if (!TextUtils.isEmpty(means.getRemark())) {
                tvTitle.setText(means.getRemark());
            } else {
                tvTitle.setText("其他");
            }

            // An order number must have at least two characters to be shown. "7" gives 订单编号：无.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                tvInfo.setText("订单编号：" + means.getOrderNumber());
            } else {
                tvInfo.setText("订单编号：无");
            }

            // Type decides the sign and colour. Type 2 with value 30 shows "- 30" in #fd333c, and
            // type 0 shows "+ 30" in #1db807.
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
