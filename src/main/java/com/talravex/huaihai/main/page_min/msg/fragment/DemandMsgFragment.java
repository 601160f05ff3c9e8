/*
 * Lists demand messages page by page, inside a refreshable list with load-more that
 * BaseListFragment provides. The base class calls requestData with a page number, the answer goes
 * back through setRequestData, and ItemViewHolder.bindData renders each row with an unread dot.
 * Tapping a row's scan button opens DemandDetailActivity and marks that item read in memory.
 * onResume then re-renders the list, so the dot is gone after the user returns.
 */
package com.talravex.huaihai.main.page_min.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.talravex.huaihai.bean.common.DemandData;
import com.talravex.huaihai.main.page_min.msg.detail.DemandDetailActivity;
import com.talravex.huaihai.tools.BankTools;

import java.util.ArrayList;

public class DemandMsgFragment extends BaseListFragment {
    
    public static DemandMsgFragment newInstance() {
        // The arguments bundle is empty; the fragment needs no parameters.
        Bundle args = new Bundle();
        DemandMsgFragment fragment = new DemandMsgFragment();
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
        CommonApi.buildMsgDemandApi(page).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
            @Override
            public void onStart() {
            }
            
            @Override
            public void onSuccess(ResponseData<PageResult<DemandData>> data) {
                // There are three outcomes: 200 passes the page's items on; 200949 passes an empty
                // list with no toast; any other code passes null and shows the server's message.
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getData());
                } else if (data.getCode() == 200949) {
                    setRequestData(page, new ArrayList<DemandData>());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }
            
            @Override
            public void onFailed(ERR err) {
                // A failed request also passes null, with a fixed network-error toast instead of a
                // server message.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
            }
        });
    }
    
    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_demand, parent, false));
    }
    
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((DemandData) getData(position));
    }
    
    @Override
    public void onResume() {
        // Rebinds every row, so items that onViewClicked marked read lose their dot once the user
        // comes back from the detail screen.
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
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;
        
        /**
         * The item currently shown by this reused holder; replaced on each bindData and read by
         * the click handler.
         */
        DemandData data;
        
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        public void bindData(DemandData data) {
            this.data = data;
            tvTime.setText(data.getCreateTime());
            tvName.setText(data.getName());
            // A read value of 1 hides the unread dot; any other value, including 0, shows it.
            if (data.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }
            tvPrice.setText(BankTools.showRmbMoney(data.getPrice()));
            tvCompany.setText(data.getManufacturer());
            tvModel.setText(data.getSpecification());
            // Appending "" turns the value into a String, so setText never takes a number as a
            // string resource id.
            tvNum.setText(data.getQuantity() + "");
            tvDate.setText(data.getExpirationTime() + "");
            // Without a reply, the button shows only the app name and a full-width colon; with
            // one, the reply follows the colon.
            if (TextUtils.isEmpty(data.getReply())) {
                tvBtnScan.setText(getString(R.string.app_name) + "：");
            } else {
                tvBtnScan.setText(getString(R.string.app_name) + "：" + data.getReply());
            }
        }
        
        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // The detail screen gets the item before its flag changes. Afterwards only the
            // in-memory item is set to read, and nothing here sends that to the server.
            DemandDetailActivity.start(getContext(), data);
            if (data.getRead() == 0) {
                data.setRead(1);
            }
        }
    }
    
}
