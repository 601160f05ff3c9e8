/*
 * Shows the goods of one combination-sale activity as a list that can be refreshed and paged, and
 * passes the activity's summary to its host screen. For each page, requestData sends the activity
 * id with the current sort column, sort direction and keyword, then hands the goods list to the
 * base list fragment. setOrder and setKeywords change that query state and trigger a reload.
 * Tapping a row opens the goods detail screen. The add button opens a buy dialog only for goods in
 * stock.
 */
package com.talravex.huaihai.module.relation.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.new_list.YygBaseListFragment;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.RelationDetail;
import com.talravex.huaihai.dialog.NewBuyGoodsDialog;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.relation.RelationDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

public class RelationGoodsFragment extends YygBaseListFragment {

    /**
     * Stores the id under the "activitId" key that onCreate reads back. The two keys must match,
     * or activitId is replaced by null.
     */
    public static RelationGoodsFragment newInstance(String activitId) {
        Bundle args = new Bundle();
        args.putString("activitId", activitId);
        RelationGoodsFragment fragment = new RelationGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Query state sent with every page request. activitId comes from the arguments, an empty
     * orderColum is what setOrder writes for choice 0, and orderRule starts as desc.
     */
    private String activitId = "";
    private String orderColum = "";
    private String orderRule = "desc";
    private String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activitId = bundle.getString("activitId");
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_goods_relation;
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();

        // Only the add button's id is handled. Items are cast to RelationDetail.GoodsListBean, the
        // type the list receives in requestData. The stock check matches the greyed icon set in
        // onBindViewHolder, so tapping the button on an item with zero stock does nothing.
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_btn_add) {
                    RelationDetail.GoodsListBean bean = (RelationDetail.GoodsListBean) getData(position);
                    if (bean.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), bean).show();
                    }
                }
            }
        });

        // A tap anywhere else on the row opens the detail screen for that row's goods id.
        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                RelationDetail.GoodsListBean bean = (RelationDetail.GoodsListBean) getData(position);
                GoodsDetailActivity.start(getContext(), bean.getGoodsId());
            }
        });

    }

    /**
     * Maps the column choice 0, 1 or 2 to no column, sales volume or selling price; any other c
     * keeps the previous column. Only r equal to 2 gives descending order, and every other r gives
     * ascending. For example, setOrder(2, 1) sorts by price ascending. The list then reloads
     * through refreshAndLoading.
     */
    public void setOrder(int c, int r) {
        if (c == 0) {
            orderColum = "";
        } else if (c == 1) {
            orderColum = "SALES_VOLUME";
        } else if (c == 2) {
            orderColum = "SELLING_PRICE";
        }

        if (r == 2) {
            orderRule = "desc";
        } else {
            orderRule = "asc";
        }

        refreshAndLoading();
    }

    /**
     * Replaces the search keyword, which may be empty, and reloads the list with it.
     */
    public void setKeywords(String keywords) {
        keyword = keywords;
        refreshAndLoading();
    }

    @Override
    protected void requestData(int page) {
        // The same page number goes to the request and back to setRequestData in every branch.
        CommonApi.buildRelationDetailApi(activitId, orderColum, orderRule,keyword, page).submit(new RequestBack<ResponseData<RelationDetail>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<RelationDetail> data) {
                // Only code 200 counts as success. Any other code, and any failed request, still
                // calls setRequestData with null, so each request ends with a setRequestData call.
                // Only a non-200 reply shows the server message.
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getGoodsList());
                    FragmentActivity activity = getActivity();
                    // The combination-sale info is passed up only when the host is
                    // RelationDetailActivity; under any other host it is dropped.
                    if (activity instanceof RelationDetailActivity) {
                        ((RelationDetailActivity) activity).setDataInfo(data.getContent().getCombinationSaleInfo());
                    }
                } else {
                    setRequestData(page, null);
                    CmToast.showShort(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        // Rows are recycled, so the spacer is set in both branches; only the first row shows it.
        if (position == 0) {
            holder.findViewById(R.id.v_span).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.v_span).setVisibility(View.GONE);
        }

        RelationDetail.GoodsListBean bean = (RelationDetail.GoodsListBean) getData(position);
        // The first entry of the goods' list supplies the thumbnail. With a null or empty list no
        // image is loaded, so the view keeps whatever it showed before.
        if (bean.getList() != null && bean.getList().size() > 0) {
            ImgDown.loadGoods((ImageView) holder.findViewById(R.id.iv_icon), ((RelationDetail.GoodsListBean.ListBean) bean.getList().get(0)).getThumbnail());
        }

        // Out-of-stock rows show the stock tag and the greyed add icon, matching the stock check
        // in the child-click listener.
        if (bean.getStockNum() > 0) {
            holder.findViewById(R.id.tv_stock_tag).setVisibility(View.GONE);
            ((ImageView) holder.findViewById(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add);
        } else {
            holder.findViewById(R.id.tv_stock_tag).setVisibility(View.VISIBLE);
            ((ImageView) holder.findViewById(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add_un);
        }

        holder.setText(R.id.tv_name, bean.getName());
        // The marketing authorization holder is shown as the company when present; otherwise the
        // manufacturer name is shown.
        if (TextUtils.isEmpty(bean.getMarketingAuthorizationHolder())) {
            holder.setText(R.id.tv_company, bean.getManufacturerName());
        } else {
            holder.setText(R.id.tv_company, bean.getMarketingAuthorizationHolder());
        }
        holder.setText(R.id.tv_model, "规格：" + bean.getSpecification());
        // The expiry row is hidden for a null or empty date and shown with its prefix otherwise.
        if (TextUtils.isEmpty(bean.getExpirationDate())) {
            holder.findViewById(R.id.tv_time).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, "效期：" + bean.getExpirationDate());
        }
        holder.setText(R.id.tv_price, BankTools.showMoney(bean.getSellingPrice()));
        // The selling price is a string. If it cannot be parsed, realPrice stays 0, so any retail
        // price above 0.009 then counts as higher.
        double realPrice = 0D;
        try {
            realPrice = Double.parseDouble(bean.getSellingPrice());
        } catch (Exception e) {
        }
        // The retail price is shown struck through only when it is above 0.009, which hides zero,
        // and above the selling price. For example, selling 12.5 with retail 15 shows it, while
        // retail 10 hides it.
        if (bean.getRetailPrice() > 0.009 && bean.getRetailPrice() > realPrice) {
            holder.setText(R.id.tv_price_cost, BankTools.showRmbMoney(bean.getRetailPrice()));
            holder.findViewById(R.id.tv_price_cost).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.tv_price_cost)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.findViewById(R.id.tv_price_cost).setVisibility(View.GONE);
        }
        // Registers the add button so its taps reach the child-click listener set in
        // onInitBaseComplete.
        holder.setOnClick(R.id.iv_btn_add);
    }
}
