/*
 * Shows a searchable list of tiered-price promotion items. Each row has up to five quantity/price
 * tiers and an add button that opens a purchase dialog. requestData either reuses a list passed in
 * through setData, or queries the promotion ladder API with the typed keyword and the selected
 * type. It queries when a search has been triggered or when no list was given. Either way the
 * whole result goes in as page 0. A radio change, the search button or the keyboard search action
 * each set isHunt, and nothing resets it, so every later request goes to the server.
 */
package com.talravex.huaihai.module.columncx.item;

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

public class LadderFragment extends BaseListFragment {
    private List indata;
    private int type;
    private EditText inKey;
    private boolean isAdd;

    public static LadderFragment newInstance() {
        Bundle args = new Bundle();
        LadderFragment fragment = new LadderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, parent, false);
        inKey = root.findViewById(R.id.et_in);
        RadioGroup radioGroup = root.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            // Radio ids map to the API type out of order: rb_1 gives 0, rb_2 gives 2 and rb_3
            // gives 1.
            if (i == R.id.rb_1) {
                type = 0;
            } else if (i == R.id.rb_2) {
                type = 2;
            } else if (i == R.id.rb_3) {
                type = 1;
            }
            // Setting isHunt makes requestData query the server instead of reusing indata.
            isHunt = true;
            refreshAndLoading();
        });
        root.findViewById(R.id.tv_btn_hunt).setOnClickListener(v -> {
            isHunt = true;
            refreshAndLoading();
        });
        inKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed here. Other editor actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    isHunt = true;
                    refreshAndLoading();
                    return true;
                }
                return false;
            }
        });
        return root;
    }

    /**
     * Stores the list for later requests. If a request has already run, the list is shown at once.
     * Otherwise it waits until the first requestData call.
     */
    public void setData(List indata) {
        this.indata = indata;
        if (isAdd) {
            setRequestData(0, indata);
        }
    }

    private boolean isHunt;

    @Override
    protected void requestData(int page) {
        // Records that loading has started, so any later setData pushes its list straight into the
        // view.
        isAdd = true;
        if (isHunt || indata == null) {
            // The keyword is trimmed. type stays 0 until a radio button changes it.
            CommonApi.buildPromotionLadderApi(inKey.getText().toString().trim(), type).submit(new RequestBack<ResponseData<List<HomeItem>>>() {
                @Override
                public void onSuccess(ResponseData<List<HomeItem>> content) {
                    if (content.getCode() == 200) {
                        // The page argument is not used, and every response is delivered as page
                        // 0.
                        setRequestData(0, content.getContent());
                    } else {
                        // A code other than 200 empties the list and shows the server's message.
                        setRequestData(0, null);
                        CmToast.showLong(getContext(), content.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR error) {
                    // A failed request also empties the list, then shows a fixed network-error
                    // toast.
                    setRequestData(0, null);
                    CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            // With no search pending, the list supplied from outside is shown as it is.
            setRequestData(0, indata);
        }
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((HomeItem) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * A row holder. Its annotated fields are filled by the binding class when ButterKnife.bind
     * runs. Tapping the row opens goods detail, and the add button opens the purchase dialog.
     */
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
        HomeItem data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Five tier slots are inflated once per holder. bindData only toggles and fills these
            // slots, so an item with more than five tiers shows its first five.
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
            tvTime.setText("效期：" + data.getExpirationDate());
            tvPrice.setText("原价：" + BankTools.showRmbMoney(data.getSellingPrice()));
            int count = llPrice.getChildCount();
            List<LadderPrice> ladderPrices = data.getTieredPricingList();
            // A null tier list is treated as empty, which hides every slot.
            if (ladderPrices == null) {
                ladderPrices = new ArrayList<>();
            }
            // Example: with 2 tiers, slots 0 and 1 show "≥quantity" and the tier price, and slots
            // 2 to 4 are hidden. A recycled row's visibility is reset on every bind.
            for (int i = 0; i < count; i++) {
                View view = llPrice.getChildAt(i);
                if (ladderPrices.size() > i) {
                    view.setVisibility(View.VISIBLE);
                    TextView tvNum = view.findViewById(R.id.tv_num);
                    // This local tvPrice shadows the field. It is the price view inside the tier
                    // slot, not the original-price view.
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    tvNum.setText("≥" + ladderPrices.get(i).getQuantity());
                    tvPrice.setText(BankTools.showRmbMoney(ladderPrices.get(i).getPrice()));
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        @OnClick(R.id.iv_btn_add)
        public void onViewClicked() {
            try {
                // Copies what the dialog needs from the row item into a new Goods. The single
                // image becomes a one-element list holding its thumbnail.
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
            } catch (Exception e) {
            }
        }

        @Override
        public void onClick(View v) {
            // Opening the detail page needs bindData to have run, because it reads data's id.
            GoodsDetailActivity.start(getContext(), data.getId());
        }
    }
}
