/*
 * Lists the user's feedback messages page by page, inside BaseListFragment's refreshable list with
 * load-more. requestData fetches a page and hands the result, an empty list, or null to
 * setRequestData depending on the response code. ItemViewHolder.bindData turns the numeric type
 * into a category label and shows an unread dot and the reply. A tap opens FeedbackDetailActivity
 * and marks the item read in memory, and onResume re-renders the rows so the dot clears after the
 * user returns.
 */
package com.talravex.huaihai.main.page_min.msg.fragment;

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
import com.talravex.huaihai.bean.common.FeedbackBean;
import com.talravex.huaihai.main.page_min.msg.detail.FeedbackDetailActivity;

import java.util.ArrayList;

public class FeedbackMsgFragment extends BaseListFragment {

    public static FeedbackMsgFragment newInstance() {
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        FeedbackMsgFragment fragment = new FeedbackMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildMsgFeedbackpi(page).submit(new RequestBack<ResponseData<PageResult<FeedbackBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<FeedbackBean>> data) {
                // Code 200 passes the page's items on; 200928 passes an empty list with no toast;
                // any other code passes null and shows the server's message.
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getData());
                } else if (data.getCode() == 200928) {
                    setRequestData(page, new ArrayList<FeedbackBean>());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request also passes null, with a fixed network-error toast.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_feedback, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((FeedbackBean) getData(position));
    }

    @Override
    public void onResume() {
        // Rebinds all rows so that items marked read in onViewClicked stop showing their dot.
        super.onResume();
        // 刷新一下 已读消息数据
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so it can call the fragment's getString and getContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;

        /**
         * The item currently shown by this reused holder; set in bindData and used by the click
         * handler.
         */
        private FeedbackBean data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(FeedbackBean data) {
            this.data = data;
            // Type codes 0 to 6 map to fixed labels: goods, logistics, customer service,
            // promotions, malfunction, product suggestion and other. No other value sets a title.
            int type = data.getType();
            if (type == 0) {
                tvTitle.setText("商品相关");
            } else if (type == 1) {
                tvTitle.setText("物流状况");
            } else if (type == 2) {
                tvTitle.setText("客户服务");
            } else if (type == 3) {
                tvTitle.setText("优惠活动");
            } else if (type == 4) {
                tvTitle.setText("功能异常");
            } else if (type == 5) {
                tvTitle.setText("产品建议");
            } else if (type == 6) {
                tvTitle.setText("其他");
            }
            // A read value of 1 hides the unread dot; any other value shows it.
            if (data.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }
            tvTime.setText(data.getCreateTime());
            tvContent.setText(data.getContent());
            // The reply always follows the app name and the full-width colon, unlike the demand
            // list, which drops an empty reply.
            tvBtnScan.setText(getString(R.string.app_name) + "：" + data.getReply());
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // The detail screen is opened first; afterwards only the in-memory item is set to
            // read, and nothing here sends that to the server.
            FeedbackDetailActivity.start(getContext(), data);
            if (data.getRead() == 0) {
                data.setRead(1);
            }
        }
    }
}
