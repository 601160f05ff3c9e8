/*
 * Pages goods in two requests. A search using the GoodsWords filter returns goods ids and paging
 * numbers. A second call then fetches full Goods records for those ids and hands them, with the
 * page numbers, to simpleRequestData in the base list view. words is shared state: setData stores
 * it and starts a refresh, and both requests read it. Refresh and load-more are both enabled.
 */
package com.talravex.huaihai.main.page_home.show_goods;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.base.xxbase.http.post.PostClass;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.ListGoodsKey;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_cate.new_cate.bean.PostGoods;

import java.util.ArrayList;
import java.util.List;

public class ShowListView extends BaseLitsViewGroup {

    private GoodsWords words;

    public ShowListView(Context context) {
        super(context);
    }

    public ShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ShowListAdapter(new ArrayList<Goods>());
    }

    /**
     * page is sent with the search; the pageNumber and totalPage in its reply, not this argument,
     * are what the second step passes on.
     */
    @Override
    protected void httpRequestData(final int page) {
        OKHttp.post(PostClass.post_onCondition(page, words), "https://shop.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()){
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey key = response.body().content;
                getGoods(key.getList(), key.pageNumber, key.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // On a failed search the list is flagged empty, loading is hidden and the
                // exception message is shown as a toast.
                setIsEmpty(true);
                hideLoading();
                CmToast.showLong(getContext(), response.getException().getMessage());
            }
        });
    }

    /**
     * 获取商品详情
     * @param goodsIdList
     * @param page
     * @param pageAll
     */

    public void getGoods(List<ListGoodsKey.Item> goodsIdList, final int page, final int pageAll){

        // Only the ids are kept, as strings; an empty id list still produces a detail request,
        // with an empty goodsIdList.
        List<String> list = new ArrayList<>();

        for (ListGoodsKey.Item item : goodsIdList){
            list.add(String.valueOf(item.getGoodsId()));
        }

        PostGoods goods = new PostGoods();
        goods.goodsIdList = list;
        // columnType and customizedLabel come from the same words used for the search, so the
        // detail call applies the same filter.
        goods.columnType = words.columnType;
        goods.customizedLabel = words.customizedLabel;
        OKHttp.post(JSONTools.toJSON(goods), "https://shop.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                // page and pageAll passed on below are the values captured from the search reply,
                // not counts taken from this response.
                setIsEmpty(false);
                List<Goods> goodsList = response.body().content;
                simpleRequestData(goodsList, page, pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(true);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

    /**
     * 传入数据
     */
    public void setData(GoodsWords words){
        this.words = words;

        // A null filter is stored but starts no load.
        if (words != null){
            refreshLoading();
        }

    }
}
