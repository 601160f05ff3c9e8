/*
 * Shows a paged, refreshable list of goods for a screen hosted by ExplosiveGoldActivity. Each page
 * takes two requests. The first sends the host's filter words and gets back goods ids. The second
 * fetches full Goods records for those ids, and the result goes to the base class through
 * setRequestData. A null page means the load failed or could not start, while an empty list means
 * no results. Rows are drawn by GoodViewHolder, which reads its item from the base list by
 * position, fills in price, stock and coin details, and opens the detail screen or the buy dialog.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.ListGoodsKey;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.dialog.NewBuyGoodsDialog;
import com.talravex.huaihai.module.activits.ExplosiveGoldActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class ExplosiveGoldGoodsFragment extends BaseListFragment {

    /**
     * Filter words cached from the host activity. They stay null until a lookup returns a value.
     */
    private GoodsWords words;

    public static ExplosiveGoldGoodsFragment newInstance() {

        Bundle args = new Bundle();

        ExplosiveGoldGoodsFragment fragment = new ExplosiveGoldGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup listview) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, listview, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the words lazily from the host. It returns null when the host is not an
     * ExplosiveGoldActivity or gives null, and in that case the next call tries again.
     */
    private GoodsWords getWords() {
        if (words != null) {
            return words;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ExplosiveGoldActivity) {
            words = ((ExplosiveGoldActivity) activity).getWords();
        }

        return words;
    }

    @Override
    protected void requestData(int page) {
        // The loading overlay is shown only when the list already holds items.
        if(getAllData().size()>0){
            loadView.showLoading();
        }

        final GoodsWords words = getWords();
        if (words == null) {
            // With no filter words there is nothing to query, so the page is reported as null, the
            // same as a failed request.
            setRequestData(page, null);
            return;
        }
        // Records the words' current string form just before they are sent with the request.
        words.setOldString(words.toString());

        CommonApi.buildGoodsList1Api(page, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> bean) {
                // Code 200 with ids starts the second lookup, and code 200 without ids yields an
                // empty page. Code 900008 closes the host activity and shows the server message.
                // Any other code yields an empty page rather than null.
                if (200 == bean.getCode()) {
                    if (bean.getContent().getList().size() > 0) {
                                 getGoods(page, bean.getContent().getList());
                    } else {
                        setRequestData(page, new ArrayList<>());
                    }
                } else if (900008 == bean.getCode()) {
                    getActivity().finish();
                    CmToast.showLong(getContext(), bean.getMessage());
                } else {
                    setRequestData(page, new ArrayList<Goods>());
                }
            }

            @Override
            public void onFailed(ERR errMsg) {
                // A network failure reports null, not an empty list, after a toast that asks the
                // user to check the connection.
                CmToast.showLong(getContext(), "商品查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    /**
     * Turns the ids from the first response into strings, keeping their order, and requests the
     * full goods for them. A success with code 200 passes the returned list through as the page.
     */
    public void getGoods(int page, List<ListGoodsKey.Item> bean) {
        List<String> goodIds = new ArrayList<>();
        for (ListGoodsKey.Item good : bean) {
            goodIds.add(String.valueOf(good.getGoodsId()));
        }
        CommonApi.buildGoodsList2Api(goodIds, true, null).submit(new RequestBack<ResponseData<List<Goods>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> bean) {
                if (200 == bean.getCode()) {
                    setRequestData(page, bean.getContent());
                } else {
                    setRequestData(page, new ArrayList<Goods>());
                }

            }

            @Override
            public void onFailed(ERR errMsg) {
                CmToast.showLong(getContext(), "商品查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Inflates one row without attaching it yet; RecyclerView attaches it later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_list_explosivegold, parent, false);
        return new GoodViewHolder(view);
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodViewHolder holder1 = (GoodViewHolder) holder;
        // All per-row binding happens in the holder, which reads the item for this position
        // itself.
        holder1.setPostion(position);
    }

    /**
     * Both load-more and pull-to-refresh are turned on for this list.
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
     * ViewHolder 内部类
     */
    class GoodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_tag)
        LinearLayout llTag;
        @BindView(R.id.tv_price_cost)
        TextView tvPriceCost;
        @BindView(R.id.iv_btn_add)
        ImageView ivBtnAdd;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_stock_tag)
        TextView tvStockTag;
        @BindView(R.id.tv_tag_info)
        TextView tvTagInfo;
        @BindView(R.id.v_span)
        View vTopSpan;
        @BindView(R.id.iv_bpj)
        ImageView ivBpj;
        @BindView(R.id.tv_bpj_num)
        TextView tvBpjNum;

        public GoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The strikethrough is set once per holder, because holders are reused across
            // positions and the retail price always needs it.
            tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * The item currently bound to this holder. Each bind replaces it, and onViewClicked reads
         * it.
         */
        Goods goods;

        public void setPostion(int position) {

            // The top spacer appears only above the first row. Other rows hide it, since a reused
            // holder may still show it.
            if (position == 0) {
                vTopSpan.setVisibility(View.VISIBLE);
            } else {
                vTopSpan.setVisibility(View.GONE);
            }

            goods = (Goods) getData(position);

            // Shows the thumbnail of the first image, or the default icon when there are no
            // images.
            if (goods.getList() != null && goods.getList().size() > 0) {
                Goods.Img url = goods.getList().get(0);
                ImgDown.loadGoods(ivIcon, url.getThumbnail());
            } else {
                ivIcon.setImageResource(R.drawable.icon_default_goods);
            }

            // In-stock items get the normal add icon. Out-of-stock items show the stock tag and
            // the greyed icon, and onViewClicked also refuses to open the buy dialog for them.
            if (goods.getStockNum() > 0) {
                tvStockTag.setVisibility(View.GONE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                tvStockTag.setVisibility(View.VISIBLE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add_un);
            }

            tvName.setText(goods.getName());
            tvCompany.setText(goods.getManufacturerName());
            tvModel.setText("规格：" + goods.getSpecification());
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("效期：" + goods.getExpirationDate());
            }
            // When the price is not enabled, the text "审核中" replaces the amount.
            if (goods.isPriceEnable()) {
                tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            } else {
                tvPrice.setText("审核中");
            }

            // The coin badge and its description appear only when the coin count is positive.
            // Otherwise the count text is cleared so a reused row shows no stale number.
            if (goods.getInVogueCoin() > 0) {
                ivBpj.setVisibility(View.VISIBLE);
                tvTagInfo.setVisibility(View.VISIBLE);
                tvBpjNum.setText(goods.getInVogueCoin() + "");
                tvTagInfo.setText(goods.getInVogueDesc() + "");
            } else {
                ivBpj.setVisibility(View.GONE);
                tvTagInfo.setVisibility(View.GONE);
                tvBpjNum.setText("");
            }

            // An unparsable or null selling price leaves sp at 0, and that hides the retail price
            // below.
            double sp = 0;
            try {
                sp = Double.parseDouble(goods.getSellingPrice());
            } catch (Exception e) {
            }

            // The retail price is shown struck through only when it is above a real selling price.
            // For example, selling "9.90" with retail 12.0 shows 12.0, but retail 9.90 hides it.
            // Any selling price of 0.009 or less, such as 0.005, also hides it.
            if (!goods.isPriceEnable() || goods.getRetailPrice() == null ||
                    sp <= 0.009 || goods.getRetailPrice() <= sp) {
                tvPriceCost.setVisibility(View.GONE);
            } else {
                tvPriceCost.setText(BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
                tvPriceCost.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.iv_btn_add, R.id.v_btn_item})
        public void onViewClicked(View view) {
            // The item area opens the detail screen for the bound goods id. The add button opens
            // the buy dialog only when stock is positive, and does nothing otherwise.
            switch (view.getId()) {
                case R.id.v_btn_item:
                    GoodsDetailActivity.start(getContext(), goods.getId());
                    break;
                case R.id.iv_btn_add:
                    if (goods.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), goods).show();
                    }
                    break;
            }
        }
    }
}
