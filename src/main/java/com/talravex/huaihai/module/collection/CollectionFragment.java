/*
 * Shows a paged list of collected goods with a checkbox on each row, a select-all box and a bottom
 * bar for deleting or buying the checked items. requestData hands each loaded page to the base
 * list through setRequestData. checkBoxAll then syncs the select-all box and shows the bar only
 * when items exist. The checked state lives on each CollectionGoods, so the row boxes, the
 * select-all box and getChoice all read and write the same flag. Row buttons send single-id
 * requests, while the bar sends every checked id.
 */
package com.talravex.huaihai.module.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.talravex.huaihai.bean.base.JpfPageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.CollectionGoods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionFragment extends BaseListFragment implements CompoundButton.OnCheckedChangeListener {


    private View bottomView;
    private CheckBox checkBoxAll;

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
    }

    @Override
    protected View onCreateBottomView(ViewGroup container) {
        // checkBoxAll and setCheckBoxAll use bottomView and checkBoxAll later, so they rely on
        // this method having run first.
        bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_collect_bottom, container, false);
        checkBoxAll = bottomView.findViewById(R.id.check_all);
        bottomView.findViewById(R.id.tv_btn_cancel).setOnClickListener(v -> dellAll());
        bottomView.findViewById(R.id.tv_btn_buy).setOnClickListener(v -> buyAll());
        checkBoxAll.setOnCheckedChangeListener(this);
        // Stays hidden until a loaded page shows that there are items.
        bottomView.setVisibility(View.GONE);
        return bottomView;
    }


    public void checkBoxAll() {
        // Starts true only for a non-empty list, so an empty list leaves select-all unchecked, and
        // any unchecked item clears it. Example: flags [true, false, true] give false.
        boolean isAll = getAllData().size() > 0;
        for (CollectionGoods goods : this.<CollectionGoods>getAllData()) {
            if (!goods.isChecked()) {
                isAll = false;
                break;
            }
        }
        setCheckBoxAll(isAll);
        if (getAllData().size() < 1) {    //控制底部
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    public void setCheckBoxAll(boolean isChecked) {   //设置全选框的状态
        // The listener is detached while the state is set, so syncing the box does not fire
        // onCheckedChanged and overwrite every item's flag.
        checkBoxAll.setOnCheckedChangeListener(null);
        checkBoxAll.setChecked(isChecked);
        checkBoxAll.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs only when the user toggles select-all. It copies that state onto every item and
        // redraws the rows, whose bindData then sets each row box without firing the row
        // listeners.
        for (CollectionGoods goods : this.<CollectionGoods>getAllData()) {
            goods.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getChoice() {
        List<Integer> choices = new ArrayList<>();
        for (CollectionGoods goods : this.<CollectionGoods>getAllData()) {
            if (goods.isChecked()) {
                // Collects the ids of checked items in list order, and an empty result means
                // nothing is chosen.
                choices.add(goods.getId());
            }
        }
        return choices;
    }

    public void dellAll() {
        List<Integer> choices = getChoice();
        // An empty choice shows a prompt instead of sending a request.
        if (choices == null || choices.size() < 1) {
            CmToast.showLong(getContext(), "请选择要删除的商品");
            return;
        }
        requestDel(choices);
    }

    public void buyAll() {
        List<Integer> choices = getChoice();
        if (choices == null || choices.size() < 1) {
            CmToast.showLong(getContext(), "请选择要购买的商品");
            return;
        }
        requestBuy(choices);
    }


    private void requestDel(List<Integer> choices) {
        CommonApi.buildCollectDellApi(choices).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the list untouched.
                if (data.getCode() == 200) {
                    CmToast.showLong(getContext(), "删除成功");
                    List<CollectionGoods> datas = getAllData();
                    // Items are removed by id, and after each removal i steps back so that, if
                    // later items shift down, the one now at i is still tested. Example: ids
                    // [1,2,3] with choices [1,2] removes 1, tests index 0 again (now 2), removes
                    // it, and leaves [3].
                    for (int i = 0; i < datas.size(); i++) {
                        CollectionGoods goods = datas.get(i);
                        if (choices.contains(goods.getId())) {
                            removeData(goods);
                            i = i - 1;
                        }
                    }
                    // Re-syncs select-all and hides the bottom bar if the list became empty.
                    checkBoxAll();
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "删除失败，请检查网络是否通畅");
            }
        });
    }

    private void requestBuy(List<Integer> list) {
        CommonApi.buildCollectBuyApi(list).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // A successful purchase only shows a message, and the list and checked flags stay
                // as they are.
                if (data.getCode() == 200) {
                    CmToast.showLong(getContext(), "购买成功");
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "购买失败，请检查网络是否通畅");
            }
        });
    }


    @Override
    protected void requestData(final int page) {
        CommonApi.buildCollectListApi(page).submit(new RequestBack<ResponseData<JpfPageResult<CollectionGoods>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CollectionGoods>> data) {
                if (data.getCode() == 200) {
                    // checkBoxAll runs after each page, so a newly appended page of unchecked
                    // items clears select-all.
                    setRequestData(page, data.getContent().getData());
                    checkBoxAll();
                } else if (data.getCode() == 200948) {
                    setRequestData(page, new ArrayList<>());
                } else {
                    // Null is passed for other codes and for network failures, unlike the empty
                    // list above.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row comes from onCreateRvViewHolder, so this cast holds.
        CollectionFragment.ItemViewHolder itemHodler = (CollectionFragment.ItemViewHolder) holder;
        itemHodler.bindData((CollectionGoods) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.check_0)
        CheckBox check0;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_price)
        TextView tvPrice;


        /**
         * Holds the item this row shows and is replaced on each bindData, so the click and check
         * handlers act on whatever the row currently shows.
         */
        CollectionGoods goods;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            check0.setOnCheckedChangeListener(this);
        }

        private void bindData(CollectionGoods goods) {
            this.goods = goods;
            // The row listener is detached while the stored flag is restored, so a recycled row
            // does not write its old state into the new item.
            check0.setOnCheckedChangeListener(null);
            check0.setChecked(goods.isChecked());
            check0.setOnCheckedChangeListener(this);
            // Uses the first image's thumbnail, or a default icon when the item has no images.
            if (goods.getList().size() > 0) {
                ImgDown.loadGoods(ivImg, goods.getList().get(0).getThumbnail());
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
            tvName.setText(goods.getName());
            tvModel.setText(goods.getSpecification());
            tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));

        }

        @OnClick({R.id.iv_btn_del, R.id.iv_btn_buy, R.id.v_btn_scan})
        public void onViewClicked(View view) {
            // Delete and buy send a one-element id list through the same requests the bottom bar
            // uses, and scan opens the item's detail page.
            switch (view.getId()) {
                case R.id.iv_btn_del:
                    requestDel(Arrays.asList(goods.getId()));
                    break;
                case R.id.v_btn_scan:
                    GoodsDetailActivity.start(getContext(), this.goods.getId());
                    break;
                case R.id.iv_btn_buy:
                    requestBuy(Arrays.asList(goods.getId()));
                    break;
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking a row may complete the selection, so select-all is worked out again, while
            // unchecking a row clears select-all without scanning the list.
            if (isChecked) {
                goods.setChecked(true);
                checkBoxAll();
            } else {
                goods.setChecked(false);
                setCheckBoxAll(false);
            }
        }
    }

}
