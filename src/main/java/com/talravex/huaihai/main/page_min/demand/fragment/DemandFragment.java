/*
 * Shows a paged list of demand entries inside a BaseListFragment, with pull-to-refresh and
 * load-more both enabled. The base class asks requestData for a page number, and the reply from
 * the demand-list API is handed back through setRequestData. The base class then creates and binds
 * one ItemViewHolder per row through the two Rv hooks. Each row shows the entry's fields and an
 * optional reply line, and a tap opens the detail screen for that entry.
 */
package com.talravex.huaihai.main.page_min.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.JpfPageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.DemandData;
import com.talravex.huaihai.main.page_min.msg.detail.DemandDetailActivity;
import com.talravex.huaihai.tools.BankTools;

public class DemandFragment extends BaseListFragment {

    public static DemandFragment newInstance() {
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the view is returned unattached and the caller
        // places it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        return rootView;
    }

    @Override
    protected void requestData(int page) {
        // Every branch passes the requested page back to setRequestData, and the failure paths
        // pass null for the rows.
        CommonApi.buildDemandListApi(page).submit(new RequestBack<ResponseData<JpfPageResult<DemandData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<DemandData>> d) {
                // Only code 200 counts as success; any other code hands null rows to the list and
                // shows the server's message as a long toast.
                if (d.getCode() == 200) {
                    setRequestData(page, d.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), d.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                // A transport failure also hands null rows back, then shows a fixed
                // network-failure toast.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "商品数据加载失败，请检查网络是否通畅");
            }
        });
    }


    @Override
    public void onActivityResult(int request, int requestCode, Intent data) {
        super.onActivityResult(request, requestCode, data);
        if (request == 22 && request == 22) {
            refreshData();
        }
    }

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
        // Each row uses item_demand_list, whose ids ItemViewHolder binds.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_demand_list, parent, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // getData returns an untyped item, so the cast assumes every stored row is a DemandData.
        DemandData demandData = (DemandData) getData(position);
        viewHolder.bindData(demandData);
    }

    /**
     * Inner, non-static class, so the binding and click code can reach the fragment's getContext
     * and getString.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * Holds the entry last bound to this recycled holder, so a click opens the row currently
         * shown rather than an earlier one.
         */
        DemandData demandData;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bindData(DemandData demandData) {
            this.demandData = demandData;
            tvName.setText(demandData.getName());
            tvCompany.setText(demandData.getManufacturer());
            tvModel.setText(demandData.getSpecification());
            // Joining with an empty string yields text for any quantity type, so setText never
            // takes a number as a resource id.
            tvNum.setText(demandData.getQuantity() + "");
            tvTime.setText(demandData.getExpirationTime());
            tvPrice.setText(BankTools.showRmbMoney(demandData.getPrice()));
            // Both branches set visibility because holders are reused; a non-empty reply is shown
            // with the app name and a full-width colon in front, and a null or empty one is hidden
            // with GONE so it takes no space.
            if (!TextUtils.isEmpty(demandData.getReply())) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setText(getString(R.string.app_name) + "：" + demandData.getReply());
            } else
                tvReply.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View v) {
            DemandDetailActivity.start(getContext(), demandData);
        }
    }

}
