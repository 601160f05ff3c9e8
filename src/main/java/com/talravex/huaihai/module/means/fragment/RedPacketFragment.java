/*
 * Shows a paged list of red packets below a header card with the usable red-packet amount and a
 * button to their usage records. initData asks CommonApi.buildRedPacketTop for an AssetsBean and
 * shows its hongbao field in tvNum. A non-200 reply or a failure leaves tvNum unchanged without
 * any toast. requestData fetches a page of RedPacketBean items and passes them, or null on error,
 * to setRequestData. ItemViewHolder shows face value, remaining amount, start and end times, and
 * uses status to pick the info colour and whether the 失效 mark is visible.
 */
package com.talravex.huaihai.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.talravex.huaihai.bean.user.AssetsBean;
import com.talravex.huaihai.module.means.fragment.bean.RedPacketBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.ui.activits.CommonListActivity;

public class RedPacketFragment extends BaseListFragment {


    /**
     * Header number view: set in onCreateTopView and filled only by a successful reply in
     * initData.
     */
    private TextView tvNum;


    public static RedPacketFragment newInstance() {

        Bundle args = new Bundle();

        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);

        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_5);
        tvTitle.setText("可使用红包");

        // The right button is shown and labelled 查看使用记录 ("view usage records"). The left button
        // and unit label are left as the layout defines them.
        TextView tvBtnRight = view.findViewById(R.id.tv_btn_right);
        tvBtnRight.setVisibility(View.VISIBLE);
        tvBtnRight.setText("查看使用记录");

        tvBtnRight.setOnClickListener(v -> {
            CommonListActivity.start(getContext(), 5, true);
        });


        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {

        // Unlike the other lists, this one replaces the empty-view hint with 暂无相关记录~ ("no related
        // records yet").
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void initData() {
        super.initData();


        CommonApi.buildRedPacketTop().submit(new RequestBack<ResponseData<AssetsBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AssetsBean> data) {
                // The header shows hongbao only from a 200 reply; the number is turned into a
                // string before formatting.
                if (data.getCode() == 200 && data.getContent() != null) {
                    tvNum.setText(BankTools.showMoney(data.getContent().hongbao + ""));
                }
            }

            // A failure does nothing here: tvNum keeps its layout text and no message is shown.
            @Override
            public void onFailed(ERR err) {

            }
        });


    }

    @Override
    protected void requestData(final int page) {
        // The page is final so each callback reports against the page that was asked for.
        CommonApi.buildRedPacketBut(page).submit(new RequestBack<ResponseData<JpfPageResult<RedPacketBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<RedPacketBean>> data) {
                // A 200 reply passes the page's RedPacketBean list. A non-200 code or a failure
                // passes null for the same page and shows a long toast.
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
        // Uses its own row layout, item_meas_hong_bao, which adds the iv_status_out image to the
        // usual four text views.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_meas_hong_bao, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast relies on requestData only supplying RedPacketBean lists.
        viewHolder.bindData((RedPacketBean) getData(position));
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
     * Holds four text views plus the status image. All five are set on every bind, so recycled
     * rows keep no state.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;
        ImageView ivStatusOut;


        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivStatusOut = itemView.findViewById(R.id.iv_status_out);

        }


        public void bindData(RedPacketBean bean) {


            // Each value is joined to a fixed label as it is: 面额 is face value, 剩余可用金额 the
            // remaining usable amount, 过期时间 the expiry time and 开始使用时间 the start time.
            tvTitle.setText("面额：" + bean.oriMoney);
            tvPrice.setText("剩余可用金额：" + bean.money);
            tvTime.setText("过期时间：" + bean.endTime);
            tvInfo.setText("开始使用时间：" + bean.startTime);

            // Status 0 colours the start-time line with resource C8, read from the fragment's
            // context. Every other status uses #666666. For example, status 1 gives #666666 with
            // the mark hidden, and status 2 gives #666666 with the mark shown.
            if (bean.status == 0) {
                tvInfo.setTextColor(getContext().getColor(R.color.C8));
            } else {
                tvInfo.setTextColor(Color.parseColor("#666666"));
            }

            // Visibility is set in both branches on every bind. Without the else branch, a
            // recycled row could keep the mark from a status-2 item.
            if (bean.status == 2) {
                // 显示失效标记
                ivStatusOut.setVisibility(View.VISIBLE);
            } else {
                ivStatusOut.setVisibility(View.GONE);
            }
        }
    }
}
