/*
 * Shows the user's balance in a header and lists balance records page by page. The header balance
 * is read from the cached user in initData and kept in amount, which gates the withdraw button.
 * List pages come from requestData, which hands each response's items to the base list fragment
 * through setRequestData. ItemViewHolder then renders each NewMeans record. A failed request or a
 * non-200 code passes null for that page and shows a toast.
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
import com.talravex.huaihai.main.page_min.recharge.RechargeActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.means.other.CashActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.ui.activits.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragment extends BaseListFragment {
    private TextView tvNum;
    /**
     * Stays -1 until initData reads a balance, so -1 means "not loaded" and the withdraw button
     * ignores clicks. A loaded balance of 0 still passes the 0 > -1 check and opens the withdraw
     * screen.
     */
    private double amount = -1;
    public static BalanceFragment newInstance() {
        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_1);
        tvTitle.setText("当前余额");
        TextView tvBtnLeft = view.findViewById(R.id.tv_btn_left);
        TextView tvBtnRigth = view.findViewById(R.id.tv_btn_right);
        tvBtnLeft.setText("余额提现");
        tvBtnLeft.setVisibility(View.VISIBLE);
        // The withdraw screen receives whatever amount initData last stored; the button does not
        // re-read the user's balance here.
        tvBtnLeft.setOnClickListener(v -> {
            if (amount>-1){
                CashActivity.start(getContext(),amount);
            }
        });

        // Despite its name, tvBtnRight holds the tv_btn_cz view, which is the recharge button. The
        // withdraw-history button at tv_btn_right is held by tvBtnRigth.
        TextView tvBtnRight = view.findViewById(R.id.tv_btn_cz);
        tvBtnRight.setVisibility(View.VISIBLE);
        // Recharge goes through NoDoubleClickListener, while the withdraw and history buttons use
        // plain lambdas.
        tvBtnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RechargeActivity.start(getContext());
            }
        });

        tvBtnRigth.setText("查看提现记录");
        tvBtnRigth.setVisibility(View.VISIBLE);
        tvBtnRigth.setOnClickListener(v -> CommonListActivity.start(getContext(),3,true));
        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }



    @Override
    protected void initData() {
        super.initData();
        // When assets is null, neither amount nor the header text is touched, so amount stays -1
        // and withdraw stays inert. This writes tvNum, so the top view must already be inflated
        // when initData runs.
        if (UserTool.getUser().assets!=null){
            // amount keeps the parsed number for the withdraw screen, while the header shows the
            // original string as formatted by BankTools.showMoney.
            amount = Double.parseDouble(UserTool.getUser().assets.balance);
            tvNum.setText(BankTools.showMoney(UserTool.getUser().assets.balance));
        }

    }

    @Override
    protected void requestData(final int page) {
        // The records are filtered by the type codes 2 and -2, which are sent as a list together
        // with the page number.
        List<Integer> types = new ArrayList<>();
        types.add(2);
        types.add(-2);
        CommonApi.buildApiBut(page,types).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> responseData) {
                // Only code 200 counts as success. Any other code still ends the page load by
                // passing null, and the server's message is shown in a toast.
                if (responseData.getCode() == 200) {
                    setRequestData(page,responseData.getContent().getData());
                } else {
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
     * The cast relies on the items delivered through setRequestData being NewMeans objects.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).bindData((NewMeans) getData(position));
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
        public void bindData(NewMeans means){
            // TextUtils.isEmpty treats both null and "" as empty, so a missing remark shows 其他.
            if (!TextUtils.isEmpty(means.getRemark())){
                tvTitle.setText(means.getRemark());
            }else {
                tvTitle.setText("其他");
            }
            // Order numbers shorter than two characters, such as "7", are shown as 无, the same as
            // missing ones.
            if (!TextUtils.isEmpty(means.getOrderNumber())&&means.getOrderNumber().length()>=2){
                tvInfo.setText("订单编号："+means.getOrderNumber());
            }else {
                tvInfo.setText("订单编号：无");
            }
            // A positive type is shown as an outgoing amount, in red with "- ". Zero and negative
            // types fall to the else branch and are shown in green with "+ ". For example, type -2
            // with value 50 shows "+ 50".
            if (means.getType()>0){
                tvPrice.setText("- "+means.getNumerical_value());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            }else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ "+means.getNumerical_value());
            }
            tvTime.setText(means.getCreate_time());
        }
    }

}
