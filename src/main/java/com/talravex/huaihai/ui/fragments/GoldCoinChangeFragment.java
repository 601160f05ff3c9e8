/*
 * Lists the gold-coin exchange options in a BaseListFragment, and submits an exchange request when
 * an option's ll_right button is tapped. requestData supplies a fixed list of five GoldCoinBg
 * entries instead of loading one. ItemViewHolder shows each entry and keeps it, so the click can
 * send that entry's gold-coin amount to CommonApi. A response with code 200 opens a confirmation
 * dialog; any other code shows the server's message in a toast.
 */
package com.talravex.huaihai.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoldCoinBg;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinChangeFragment extends BaseListFragment {

    public static GoldCoinChangeFragment newInstance() {
        Bundle args = new Bundle();
        GoldCoinChangeFragment fragment = new GoldCoinChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup rcv) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, rcv, false);
    }

    @Override
    protected void requestData(int page) {
        // The five entries are built locally and are the same for every page value passed in.
        List datas=new ArrayList<>();
        datas.add(new GoldCoinBg(10,4000));
        datas.add(new GoldCoinBg(20,8000));
        datas.add(new GoldCoinBg(30,12000));
        datas.add(new GoldCoinBg(40,16000));
        datas.add(new GoldCoinBg(50,20000));
        setRequestData(page, datas);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activit_goldcoin, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // Every row holds a GoldCoinBg, because requestData only ever adds that type.
        h.bindData((GoldCoinBg) getData(position));
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * This is the entry bound most recently, which onViewClicked uses to build the request.
         */
        GoldCoinBg data;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated TextViews and wires the ll_right click to
            // onViewClicked.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(GoldCoinBg data) {
            this.data = data;
            // Concatenating with an empty string turns the value into its text before it is set.
            tvPrice.setText(""+data.getJf());
            tvNum.setText(""+data.getGoldCoin());
            tvInfo.setText("价值" + data.getGoldCoin() + "元充值余额");
        }

        @OnClick(R.id.ll_right)
        public void onViewClicked() {
            // The request carries only this row's gold-coin amount.
            CommonApi.buildExchangeGoldCoinsApi(data.getGoldCoin()).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> response) {
                    // Only code 200 counts as success; any other code shows the response message
                    // instead.
                    if (response.getCode() == 200) {
                        // Both dialog buttons just dismiss the dialog.
                        DialogUI.createHintOne(getActivity(), "兑换成功", "确定", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CmToast.showShort(getContext(), response.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // onFailed runs when the request itself fails, as opposed to returning a
                    // non-200 code.
                    CmToast.showShort(getContext(), "加入购物车失败,请检查网络是否通畅");
                }
            });
        }
    }
}
