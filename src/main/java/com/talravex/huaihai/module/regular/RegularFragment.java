/*
 * Shows the user's frequently bought goods as a paged list that can be refreshed and loaded
 * further, built on BaseListFragment. requestData fetches the given page and hands the rows, or
 * null on any failure, back through setRequestData; the base class then calls onCreateRvViewHolder
 * and onBindRvViewHolder for each row. Tapping a row opens that goods' detail page.
 */
package com.talravex.huaihai.module.regular;

import android.os.Bundle;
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
import com.talravex.huaihai.bean.goods.CollectionGoods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ImgDown;

/**
 * 常购清单: the goods this user buys often, paged; a row opens the goods detail.
 */
public class RegularFragment extends BaseListFragment {

    /**
     * The bundle is empty; the fragment takes no arguments.
     */
    public static RegularFragment newInstance() {
        Bundle args = new Bundle();
        RegularFragment fragment = new RegularFragment();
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
    protected View createRefreshEmptyView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
    }

    @Override
    protected void requestData(final int page) {
        // page comes from the base class and is passed back unchanged in every result, so each
        // answer is matched to the page that asked for it.
        CommonApi.buildRegularApi(page).submit(new RequestBack<ResponseData<JpfPageResult<CollectionGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CollectionGoods>> data) {
                // A delivered response can still be a failure; only code 200 counts as success.
                if (data.getCode() == 200) {
                    // Passes the row list inside the page wrapper, not the wrapper itself.
                    setRequestData(page, data.getContent().getData());
                } else {
                    // Hands over null for this page and shows the server's message.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure also answers the page with null, so the base list is never
                // left waiting on a request.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_regular, parent, false));
    }

    /**
     * Rows are read back from the base list as CollectionGoods.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((CollectionGoods) getData(position));
    }

    /**
     * Inner, not static, so the click handler can reach the fragment's getContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvName;
        private TextView tvModel;
        /**
         * Replaced on every bind, so the single click listener set in the constructor always opens
         * the row currently shown.
         */
        private CollectionGoods goods;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            // The listener is attached once per holder; recycled holders reuse it and read the
            // goods field at click time.
            itemView.setOnClickListener(v -> GoodsDetailActivity.start(getContext(), goods.getId()));
        }

        private void bindData(CollectionGoods goods) {
            this.goods = goods;
            // The first picture in the goods list is the thumbnail; with no pictures a default
            // goods icon is shown instead.
            if (goods.getList().size() > 0) {
                ImgDown.loadGoods(ivImg, goods.getList().get(0).getThumbnail());
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
            tvName.setText(goods.getName());
            tvModel.setText(goods.getSpecification());
        }
    }
}
