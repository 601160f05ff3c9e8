/*
 * Shows a paged list of brand entries from CommonApi.buildBrandAreaApi, filtered by a keyword that
 * the hosting activity sets. requestData is overridden to fetch one page and hand the result back
 * with setRequestData for that same page. It passes null on a non-200 code or a network failure.
 * Each row shows an image and a title, and its open button starts GoodsListActivity filtered by
 * that row's brand id.
 */
package com.talravex.huaihai.module.columnbrand;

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
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class BrandAreaFragment extends BaseListFragment {


    /**
     * The arguments are an empty bundle; the keyword arrives later through setKeywords.
     */
    public static BrandAreaFragment newInstance() {
        Bundle args = new Bundle();
        BrandAreaFragment fragment = new BrandAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    /**
     * Starts empty, so requests made before any search send an empty keyword.
     */
    private String keywords = "";

    /**
     * Every page request reads this field, so it is stored before refreshAndLoading runs.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        refreshAndLoading();
    }

    /**
     * Refresh and load-more are both enabled, and every page fetched uses the current keyword.
     */
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void requestData(int page) {
        CommonApi.buildBrandAreaApi(keywords, page).submit(new RequestBack<ResponseData<List<HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HomeUnit>> result) {
                // Only code 200 counts as success. Any other code passes null for the page and
                // shows the server's message.
                if (result.getCode() == 200) {
                    setRequestData(page, result.getContent());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure also passes null for this page and shows a fixed message
                // asking the user to check the connection.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new BindViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_bind, parent, false));
    }

    /**
     * Casts each item to HomeUnit, which holds as long as the list is filled only from
     * requestData's results.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindViewHolder) holder).bindData((HomeUnit) getData(position));
    }


    /**
     * Inner, non-static class, so onClick can use the fragment's getContext.
     */
    class BindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set in bindData on every rebind and read in onClick, so a recycled holder opens the item
         * it currently shows.
         */
        HomeUnit data;

        ImageView ivImg;
        TextView tvNum;


        public BindViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvNum = itemView.findViewById(R.id.tv_num);
            // Only the open button reacts to taps, not the whole row.
            itemView.findViewById(R.id.tv_btn_open).setOnClickListener(this);
        }

        public void bindData(HomeUnit data) {
            this.data = data;
            ImgDown.load(ivImg, data.getImg());
            // Appending an empty string turns the title into text for setText.
            tvNum.setText(data.getTitle()+"");
        }

        @Override
        public void onClick(View v) {
            GoodsWords goodsWords = new GoodsWords();
            // The brand id is sent as a string. The row's name, not its title, goes to
            // GoodsListActivity as the second argument.
            goodsWords.brandId = ""+data.getId();
            GoodsListActivity.start(getContext(), data.getName(), goodsWords);
        }
    }

}
