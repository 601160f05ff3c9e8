/*
 * Paged, refreshable list of system notices built on BaseListFragment. The base class calls
 * requestData with a page number. The reply, or null on any error, goes back through
 * setRequestData with that same page. The base list then binds each NoticeData through
 * ItemViewHolder.
 */
package com.talravex.huaihai.main.page_min.msg.fragment;

import android.os.Bundle;
import android.text.Html;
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
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.NoticeData;
import com.talravex.huaihai.main.page_min.msg.detail.NoticeDetailActivity;

/**
 * Paged list of system notices; a row opens the notice, which marks it read.
 */
public class NoticeMsgFragment extends BaseListFragment {

    /**
     * Takes no parameters; the arguments bundle is empty.
     */
    public static NoticeMsgFragment newInstance() {
        Bundle args = new Bundle();
        NoticeMsgFragment fragment = new NoticeMsgFragment();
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

    /**
     * Each call sends its own request. The page captured by the callback makes the answer go back
     * to the page that asked, even if replies arrive out of order.
     */
    @Override
    protected void requestData(final int page) {
        CommonApi.buildNoticeApi(page).submit(new RequestBack<ResponseData<PageResult<NoticeData>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<NoticeData>> data) {
                if (data.getCode() == 200) {
                    // On code 200 the content is read without a null check, so a 200 reply must
                    // carry a PageResult.
                    setRequestData(page, data.getContent().getData());
                } else {
                    // The page still gets a reply, with null data, and the server's message is
                    // shown as a toast.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure takes the same path as an error code, but shows a fixed toast.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_notice, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((NoticeData) getData(position));
    }

    /**
     * Redraws on return, so a notice read in the detail loses its dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it can call the fragment's getContext from its click listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;
        private View vPot;
        /**
         * The listener is set once in the constructor and reads this field on each tap. A recycled
         * holder therefore opens the notice it was last bound to.
         */
        private NoticeData data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            vPot = itemView.findViewById(R.id.v_pot);
            itemView.setOnClickListener(v -> NoticeDetailActivity.start(getContext(), data));
        }

        public void bindData(NoticeData data) {
            this.data = data;
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getCreatTime());
            // The content is rich text; the row shows its plain text.
            tvContent.setText(Html.fromHtml(data.getContent()).toString().trim());
            // Only read == 1 hides the dot; 0 or any other value shows it.
            vPot.setVisibility(data.getRead() == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
