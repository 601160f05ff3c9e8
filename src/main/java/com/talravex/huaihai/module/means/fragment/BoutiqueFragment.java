/*
 * Shows the boutique points total in a header and lists the points log page by page. Each page
 * request returns a Means object that carries both the current points and that page's log items.
 * On success the header is updated from it, and the items go to the base list fragment through
 * setRequestData. ItemViewHolder renders each LogItem. Failures and non-200 codes pass null for
 * the page and show a toast.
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
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.Means;
import com.talravex.huaihai.tools.BankTools;

public class BoutiqueFragment extends BaseListFragment {

    private TextView tvNum;
    public static BoutiqueFragment newInstance() {
        Bundle args = new Bundle();
        BoutiqueFragment fragment = new BoutiqueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // Reuses the balance header layout but sets no button text or listeners, so those buttons
        // keep whatever state the layout gives them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_4);
        tvTitle.setText("精品积分");
        // The unit label that the shared header layout provides is hidden here.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Uses the shared empty layout with its hint text replaced.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return view;
    }




    @Override
    protected void requestData(final int page) {
        CommonApi.buildBoutiqueMeansApi(page).submit(new RequestBack<ResponseData<Means>>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(ResponseData<Means> responseData) {
                if (responseData.getCode()==200){
                    // The header total comes from each response rather than from the cached user.
                    // It is therefore rewritten on every successful page, load-more pages
                    // included.
                    tvNum.setText(BankTools.showMoney(responseData.getContent().getPoints()));
                    setRequestData(page,responseData.getContent().getUseLogs());
                }else {
                    // A non-200 code leaves the header total as it was and only ends this page's
                    // load with null.
                    setRequestData(page,null);
                    CmToast.showLong(getContext(),responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                setRequestData(page,null);
                CmToast.showLong(getContext(),"网络错误,请检查网络是否畅通");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,parent,false));
    }

    /**
     * The cast relies on the items given to setRequestData being Means.LogItem objects from
     * getUseLogs.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).bindData((Means.LogItem) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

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
        public void bindData(Means.LogItem item){
            // isEmpty covers both null and "", so a log item without a remark is titled 其他.
            if (!TextUtils.isEmpty(item.getRemark())){
                tvTitle.setText(item.getRemark());
            }else {
                tvTitle.setText("其他");
            }
            // Order numbers with fewer than two characters are shown as 无, the same as a missing
            // one.
            if (!TextUtils.isEmpty(item.getOrderNumber())&&item.getOrderNumber().length()>=2){
                tvInfo.setText("订单编号："+item.getOrderNumber());
            }else {
                tvInfo.setText("订单编号：无");
            }
            // A positive type is drawn in red with "- ". Zero or negative types are drawn in green
            // with "+ ", so type 0 with value 10 shows "+ 10".
            if (item.getType()>0){
                tvPrice.setText("- "+item.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            }else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ "+item.getNumericalValue());
            }
            tvTime.setText(item.getCreateTime());
        }
    }

}
