/*
 * Lists goods in a ladder-pricing activity, each with up to five quantity tiers, on top of
 * BaseListFragment's paging, refresh and empty view. A top bar holds a search box and a three-way
 * radio group. Changing the radio, pressing the hunt button and the keyboard search action all
 * call refreshAndLoading, which leads to requestData with the current type and trimmed keyword.
 * Each response is passed to setRequestData, and rows bind HomeItem entries through
 * ItemViewHolder. Tapping a row opens goods detail, while the add button builds a Goods from the
 * row and opens BuyLadderGoodsDialog.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.talravex.huaihai.bean.base.JpfListResult;
import com.talravex.huaihai.bean.base.LadderPrice;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.dialog.BuyLadderGoodsDialog;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class ActivitsLadderFragment extends BaseListFragment {
    private EditText inKey;
    /**
     * Filter sent to the ladder API: 0, 1 or 2 for rb_1, rb_2 or rb_3. It is 0 until the radio
     * changes.
     */
    private int type;

    public static ActivitsLadderFragment newInstance() {
        Bundle args = new Bundle();
        ActivitsLadderFragment fragment = new ActivitsLadderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup container) {
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, container, false);
        inKey = topView.findViewById(R.id.et_in);
        RadioGroup radioGroup = topView.findViewById(R.id.radio_group);
        // Any other checked id leaves type unchanged but still reloads.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                type = 0;
            } else if (checkedId == R.id.rb_2) {
                type = 1;
            } else if (checkedId == R.id.rb_3) {
                type = 2;
            }
            refreshAndLoading();
        });
        topView.findViewById(R.id.tv_btn_hunt).setOnClickListener(v -> {
            refreshAndLoading();
        });

        inKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshAndLoading();
                    return true;
                }
                return false;
            }
        });
        return topView;
    }

    @Override
    protected void requestData(int page) {
        // inKey is assigned in onCreateTopView, so this needs the top view created before the
        // first request. The keyword is trimmed, so a box of spaces sends an empty string.
        CommonApi.buildActivitsLadderApi(type, inKey.getText().toString().trim(), page).submit(new RequestBack<ResponseData<JpfListResult<HomeItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfListResult<HomeItem>> responseData) {
                // Code 900008, and a 200 with no content, both toast and close the activity. Only
                // a 200 with content passes the page's list on.
                if (responseData.getCode() == 900008) {
                    CmToast.showLong(getContext(), responseData.getMessage());
                    getActivity().finish();
                } else if (responseData.getCode() == 200) {
                    if (responseData.getContent() != null) {
                        setRequestData(page, responseData.getContent().getList());
                    } else {
                        CmToast.showLong(getContext(), "不在该活动范围内");
                        getActivity().finish();
                    }
                } else {
                    // Other codes report null data for the page and toast the server's message;
                    // network failure below does the same with a fixed message.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), responseData.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });


    }

    @Override
    protected View createRefreshEmptyView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup container, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, container, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Cast is needed because getData is untyped; requestData only supplies HomeItem lists or
        // null.
        itemViewHolder.bindData((HomeItem) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        // Both load-more and pull-to-refresh are enabled for the base list, which passes the page
        // number to requestData.
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;

        /**
         * Item bound last. Both click handlers read it, so they act on whatever row the recycled
         * holder currently shows.
         */
        HomeItem data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Five tier views are inflated once per holder and reused. bindData only shows or
            // hides them, so at most five tiers ever appear.
            for (int i = 0; i < 5; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_price, llPrice, false);
                llPrice.addView(view);
            }
        }

        public void bindData(HomeItem data) {
            this.data = data;
            ImgDown.loadGoods(ivIcon, data.getImg());
            tvName.setText(data.getName());
            tvCompany.setText(data.getManufacturerName());
            tvModel.setText(data.getSpecification());
            // Expiry and original price get fixed text prefixes, and the price is formatted
            // through BankTools.showRmbMoney.
            tvTime.setText("效期" + data.getExpirationDate());
            tvPrice.setText("原价" + BankTools.showRmbMoney(data.getSellingPrice()));


            // Each tier slot i is shown only when the item has more than i tiers. For example,
            // three tiers show slots 0 to 2 and hide slots 3 and 4, while a null list hides all
            // five.
            int childCount = llPrice.getChildCount();
            List<LadderPrice> ladderPrices = data.getTieredPricingList();
            if (ladderPrices == null) {
                ladderPrices = new ArrayList<>();
            }
            for (int i = 0; i < childCount; i++) {
                View view = llPrice.getChildAt(i);
                if (ladderPrices.size() > i) {
                    view.setVisibility(View.VISIBLE);
                    TextView tvNum;
                    TextView tvLadderPrice;
                    tvNum = view.findViewById(R.id.tv_num);
                    tvLadderPrice = view.findViewById(R.id.tv_price);
                    // Quantity is prefixed with ≥, so a tier reads as the minimum count for that
                    // price.
                    tvNum.setText("≥" + ladderPrices.get(i).getQuantity());
                    tvLadderPrice.setText(BankTools.showRmbMoney(ladderPrices.get(i).getPrice()));
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Row tap opens detail using the bound item's id.
            GoodsDetailActivity.start(getContext(), data.getId());
        }

        @OnClick(R.id.iv_btn_add)
        public void onViewClicked() {
            // The dialog takes a Goods, so the needed HomeItem fields are copied across. The
            // single image is wrapped as a one-element list of thumbnails.
            Goods goods = new Goods();
            goods.setId(data.getId());
            List<Goods.Img> imgs = new ArrayList<>();
            Goods.Img img = new Goods.Img();
            img.setThumbnail(data.getImg());
            imgs.add(img);
            goods.setList(imgs);
            goods.setManufacturerName(data.getManufacturerName());
            goods.setSpecification(data.getSpecification());
            goods.setCartBasketType(data.getCartBasketType());
            goods.setSellingPrice(data.getSellingPrice());
            goods.setTieredPricingList(data.getTieredPricingList());
            goods.setMinimum(data.getMinimum());
            goods.setMaximum(data.getMaximum());
            goods.setQuantity(data.getQuantity());
            goods.setPiece(data.getPiece());
            goods.setPackages(data.getPackages());
            new BuyLadderGoodsDialog(getActivity(), goods).show();
        }
    }
}
